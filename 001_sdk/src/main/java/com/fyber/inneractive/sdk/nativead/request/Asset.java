/*
 * Holds one asset entry of a native ad request, which NativeRequestBuilder fills from a single
 * asset constraint and then serializes with Gson. The builder sets id and required on every asset,
 * and then at most one of title, img, video or data, chosen by the constraint's subclass. The
 * other parts stay null, and the builder's Gson instance leaves null fields out of the JSON.
 */
package com.fyber.inneractive.sdk.nativead.request;

public final class Asset {

    private Integer id;
    /**
     * The builder stores 1 when the constraint is required and 0 otherwise, so this goes out as a
     * number, not a boolean.
     */
    private Integer required;
    private com.fyber.inneractive.sdk.nativead.request.TitleAsset title;
    private com.fyber.inneractive.sdk.nativead.request.ImageAsset img;
    private com.fyber.inneractive.sdk.nativead.request.VideoAsset video;
    private com.fyber.inneractive.sdk.nativead.request.AssetData data;
    /**
     * NativeRequestBuilder never calls setExt here, so the builder leaves it null.
     */
    private com.fyber.inneractive.sdk.nativead.request.Extension ext;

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

    public final com.fyber.inneractive.sdk.nativead.request.TitleAsset getTitle() {
        return this.title;
    }

    public final void setTitle(com.fyber.inneractive.sdk.nativead.request.TitleAsset value) {
        this.title = value;
    }

    public final com.fyber.inneractive.sdk.nativead.request.ImageAsset getImg() {
        return this.img;
    }

    public final void setImg(com.fyber.inneractive.sdk.nativead.request.ImageAsset value) {
        this.img = value;
    }

    public final com.fyber.inneractive.sdk.nativead.request.VideoAsset getVideo() {
        return this.video;
    }

    public final void setVideo(com.fyber.inneractive.sdk.nativead.request.VideoAsset value) {
        this.video = value;
    }

    public final com.fyber.inneractive.sdk.nativead.request.AssetData getData() {
        return this.data;
    }

    public final void setData(com.fyber.inneractive.sdk.nativead.request.AssetData value) {
        this.data = value;
    }

    public final com.fyber.inneractive.sdk.nativead.request.Extension getExt() {
        return this.ext;
    }

    public final void setExt(com.fyber.inneractive.sdk.nativead.request.Extension value) {
        this.ext = value;
    }
}
