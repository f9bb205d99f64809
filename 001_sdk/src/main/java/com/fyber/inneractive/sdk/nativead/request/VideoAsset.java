/*
 * Describes the video part of a request asset, which NativeRequestBuilder fills from a video
 * constraint and Gson serializes. The builder copies the durations and minimum size from the
 * constraint. It takes mimes and protocols from VideoAssetConstraint's static methods and sets
 * linearity, delivery and pos to constants.
 */
package com.fyber.inneractive.sdk.nativead.request;

import java.util.ArrayList;
import java.util.List;

public final class VideoAsset {

    private List<String> mimes;
    private Integer minduration;
    private Integer maxduration;
    /**
     * Holds DeliveryType ids taken from VideoAssetConstraint.getDeliveryTypes, in that list's
     * order.
     */
    private List<Integer> protocols;
    private com.fyber.inneractive.sdk.nativead.request.Extension Ext;
    private Integer linearity;
    private Integer w;
    private Integer h;
    /**
     * The builder leaves both bitrate bounds unset, so they stay null and Gson leaves them out.
     */
    private Integer minbitrate;
    private Integer maxbitrate;
    private List<Integer> delivery;
    private Integer pos;

    /**
     * The three lists start empty rather than null, so their getters return a list until a setter
     * replaces it; the builder may pass null to setProtocols, after which getProtocols returns
     * null and Gson omits the key.
     */
    public VideoAsset() {
        this.mimes = new ArrayList<String>();
        this.protocols = new ArrayList<Integer>();
        this.delivery = new ArrayList<Integer>();
    }

    public final List<String> getMimes() {
        return this.mimes;
    }

    /**
     * Stores the given list reference itself, so the list from getAllowedMimeTypes is shared, not
     * copied.
     */
    public final void setMimes(List<String> value) {
        this.mimes = value;
    }

    public final Integer getMinduration() {
        return this.minduration;
    }

    public final void setMinduration(Integer value) {
        this.minduration = value;
    }

    public final Integer getMaxduration() {
        return this.maxduration;
    }

    public final void setMaxduration(Integer value) {
        this.maxduration = value;
    }

    public final List<Integer> getProtocols() {
        return this.protocols;
    }

    public final void setProtocols(List<Integer> value) {
        this.protocols = value;
    }

    public final com.fyber.inneractive.sdk.nativead.request.Extension getExt() {
        return this.Ext;
    }

    public final void setExt(com.fyber.inneractive.sdk.nativead.request.Extension value) {
        this.Ext = value;
    }

    public final Integer getLinearity() {
        return this.linearity;
    }

    public final void setLinearity(Integer value) {
        this.linearity = value;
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

    public final Integer getMinbitrate() {
        return this.minbitrate;
    }

    public final void setMinbitrate(Integer value) {
        this.minbitrate = value;
    }

    public final Integer getMaxbitrate() {
        return this.maxbitrate;
    }

    public final void setMaxbitrate(Integer value) {
        this.maxbitrate = value;
    }

    public final List<Integer> getDelivery() {
        return this.delivery;
    }

    public final void setDelivery(List<Integer> value) {
        this.delivery = value;
    }

    public final Integer getPos() {
        return this.pos;
    }

    public final void setPos(Integer value) {
        this.pos = value;
    }

}
