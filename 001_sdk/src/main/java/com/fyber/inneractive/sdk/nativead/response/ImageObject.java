/*
 * Holds one image from a native ad response: its url, optional width and height, an extension and
 * a map of extra properties. NativeResponse.addImageAsset fills url, w and h, and its two-argument
 * form passes null for both sizes. ResponseAsset.hasValidImage treats the image as usable only
 * when url has non-blank text.
 */
package com.fyber.inneractive.sdk.nativead.response;

import java.util.HashMap;
import java.util.Map;

public final class ImageObject {

    private String url;
    private Integer w;
    private Integer h;
    private com.fyber.inneractive.sdk.nativead.response.ResponseExtension Ext;
    /**
     * Stays null until the first setAdditionalProperty call creates the map; a repeated name
     * overwrites the earlier value.
     */
    private Map<String, Object> additionalProperties = null;

    public final String getUrl() {
        return this.url;
    }

    public final void setUrl(String value) {
        this.url = value;
    }

    public final Integer getW() {
        return this.w;
    }

    public final void setW(Integer value) {
        this.w = value;
    }

    public final Integer getH() {
        return this.h;
    }

    public final void setH(Integer value) {
        this.h = value;
    }

    public final com.fyber.inneractive.sdk.nativead.response.ResponseExtension getExt() {
        return this.Ext;
    }

    public final void setExt(com.fyber.inneractive.sdk.nativead.response.ResponseExtension value) {
        this.Ext = value;
    }

    public final Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public final void setAdditionalProperty(String name, Object value) {
        if (this.additionalProperties == null) this.additionalProperties = new HashMap<String, Object>();
        this.additionalProperties.put(name, value);
    }
}
