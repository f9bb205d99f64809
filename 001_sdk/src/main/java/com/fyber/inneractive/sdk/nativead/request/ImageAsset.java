/*
 * Describes the image part of a request asset. NativeRequestBuilder fills type from the
 * constraint's image type id, wmin and hmin from its minimum size, and mimes from
 * ImageAssetConstraint.getAllowedMimeTypes; it leaves w and h unset.
 */
package com.fyber.inneractive.sdk.nativead.request;

import java.util.ArrayList;
import java.util.List;

public final class ImageAsset {

    private Integer type;
    private Integer w;
    private Integer wmin;
    private Integer h;
    private Integer hmin;
    /**
     * Starts as an empty list, but the builder replaces it; setMimes stores the given list
     * reference itself, so later changes to that list show up here.
     */
    private List<String> mimes = new ArrayList<String>();
    /**
     * The builder sets this to null, so Gson omits it.
     */
    private com.fyber.inneractive.sdk.nativead.request.Extension Ext;

    public final Integer getType() {
        return this.type;
    }

    public final void setType(Integer value) {
        this.type = value;
    }

    public final Integer getW() {
        return this.w;
    }

    public final void setW(Integer value) {
        this.w = value;
    }

    public final Integer getWmin() {
        return this.wmin;
    }

    public final void setWmin(Integer value) {
        this.wmin = value;
    }

    public final Integer getH() {
        return this.h;
    }

    public final void setH(Integer value) {
        this.h = value;
    }

    public final Integer getHmin() {
        return this.hmin;
    }

    public final void setHmin(Integer value) {
        this.hmin = value;
    }

    public final List<String> getMimes() {
        return this.mimes;
    }

    public final void setMimes(List<String> value) {
        this.mimes = value;
    }

    public final com.fyber.inneractive.sdk.nativead.request.Extension getExt() {
        return this.Ext;
    }

    public final void setExt(com.fyber.inneractive.sdk.nativead.request.Extension value) {
        this.Ext = value;
    }

}
