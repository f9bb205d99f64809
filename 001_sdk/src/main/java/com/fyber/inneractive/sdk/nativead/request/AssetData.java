/*
 * Holds the data part of a request asset: NativeRequestBuilder copies a data constraint's asset
 * type id into type and its maxCount into len, and sets Ext to null so Gson leaves it out.
 */
package com.fyber.inneractive.sdk.nativead.request;

public final class AssetData {

    private Integer type;
    private Integer len;
    private com.fyber.inneractive.sdk.nativead.request.Extension Ext;

    public final Integer getType() {
        return this.type;
    }

    public final void setType(Integer value) {
        this.type = value;
    }

    public final Integer getLen() {
        return this.len;
    }

    public final void setLen(Integer value) {
        this.len = value;
    }

    public final com.fyber.inneractive.sdk.nativead.request.Extension getExt() {
        return this.Ext;
    }

    public final void setExt(com.fyber.inneractive.sdk.nativead.request.Extension value) {
        this.Ext = value;
    }

}
