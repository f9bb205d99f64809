/*
 * Describes the title part of a request asset: NativeRequestBuilder sets len from a text
 * constraint's maxLength and sets ext to null, which Gson leaves out.
 */
package com.fyber.inneractive.sdk.nativead.request;

public final class TitleAsset {

    private Integer len;
    private com.fyber.inneractive.sdk.nativead.request.Extension ext;

    public final Integer getLen() {
        return this.len;
    }

    public final void setLen(Integer value) {
        this.len = value;
    }

    public final com.fyber.inneractive.sdk.nativead.request.Extension getExt() {
        return this.ext;
    }

    public final void setExt(com.fyber.inneractive.sdk.nativead.request.Extension value) {
        this.ext = value;
    }

}
