/*
 * Holds one asset from a native ad response, keyed by an integer id, with title, image, video,
 * data and link parts plus an extension and extra properties. NativeResponse.getAsset finds assets
 * by id, and its add helpers each create one with the id and a single part set. hasValidImage and
 * getImageUrl both read the image part: the first checks that a usable url exists, and the second
 * returns the url as stored.
 */
package com.fyber.inneractive.sdk.nativead.response;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public final class ResponseAsset {

    private Integer id;
    private Integer required;
    private com.fyber.inneractive.sdk.nativead.response.TitleObject title;
    private com.fyber.inneractive.sdk.nativead.response.ImageObject img;
    private com.fyber.inneractive.sdk.nativead.response.VastObject video;
    private com.fyber.inneractive.sdk.nativead.response.DataObject data;
    private com.fyber.inneractive.sdk.nativead.response.LinkObject link;
    private com.fyber.inneractive.sdk.nativead.response.ResponseExtension Ext;
    /**
     * Stays null until the first setAdditionalProperty call creates the map, so
     * getAdditionalProperties can return null.
     */
    private Map<String, Object> additionalProperties = null;

    public final Integer getId() {
        return this.id;
    }

    public final void setId(Integer value) {
        this.id = value;
    }

    public final Integer getRequired() {
        return this.required;
    }

    public final void setRequired(Integer value) {
        this.required = value;
    }

    public final com.fyber.inneractive.sdk.nativead.response.TitleObject getTitle() {
        return this.title;
    }

    public final void setTitle(com.fyber.inneractive.sdk.nativead.response.TitleObject value) {
        this.title = value;
    }

    public final com.fyber.inneractive.sdk.nativead.response.ImageObject getImg() {
        return this.img;
    }

    public final void setImg(com.fyber.inneractive.sdk.nativead.response.ImageObject value) {
        this.img = value;
    }

    public final com.fyber.inneractive.sdk.nativead.response.VastObject getVideo() {
        return this.video;
    }

    public final void setVideo(com.fyber.inneractive.sdk.nativead.response.VastObject value) {
        this.video = value;
    }

    public final com.fyber.inneractive.sdk.nativead.response.DataObject getData() {
        return this.data;
    }

    public final void setData(com.fyber.inneractive.sdk.nativead.response.DataObject value) {
        this.data = value;
    }

    public final com.fyber.inneractive.sdk.nativead.response.LinkObject getLink() {
        return this.link;
    }

    public final void setLink(com.fyber.inneractive.sdk.nativead.response.LinkObject value) {
        this.link = value;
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

    /**
     * True only when an image exists and its url contains non-whitespace text; a url of only
     * spaces trims to an empty string and gives false. The null check on the url must come before
     * trim, or a missing url would throw a NullPointerException.
     */
    public final boolean hasValidImage() {
        com.fyber.inneractive.sdk.nativead.response.ImageObject image = getImg();
        return image != null && image.getUrl() != null && !TextUtils.isEmpty(image.getUrl().trim());
    }

    /**
     * Returns the url untrimmed and without the blank check that hasValidImage makes, so callers
     * that need a usable url should test hasValidImage first; with no image it returns null.
     */
    public final String getImageUrl() {
        String url = null;
        com.fyber.inneractive.sdk.nativead.response.ImageObject image =  getImg();
        if (image != null) {
           url = image.getUrl();
        }
        return url;
    }

}
