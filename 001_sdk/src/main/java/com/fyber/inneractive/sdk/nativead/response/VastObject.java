/*
 * Holds the video part of a native ad response as a VAST tag string, plus an extension and extra
 * properties; ResponseAsset keeps it as its video part. The tag is stored in vasttag but read and
 * written through getVast and setVast.
 */
package com.fyber.inneractive.sdk.nativead.response;

import java.util.HashMap;
import java.util.Map;

public final class VastObject {

    private String vasttag;
    private com.fyber.inneractive.sdk.nativead.response.ResponseExtension ext;
    /**
     * Created on the first setAdditionalProperty call, so it reads as null until then.
     */
    private Map<String, Object> additionalProperties = null;

    public final String getVast() {
        return this.vasttag;
    }

    public final void setVast(String value) {
        this.vasttag = value;
    }

    public final com.fyber.inneractive.sdk.nativead.response.ResponseExtension getExt() {
        return this.ext;
    }

    public final void setExt(com.fyber.inneractive.sdk.nativead.response.ResponseExtension value) {
        this.ext = value;
    }

    public final Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public final void setAdditionalProperty(String name, Object value) {
        if (this.additionalProperties == null) this.additionalProperties = new HashMap<String, Object>();
        this.additionalProperties.put(name, value);
    }

}
