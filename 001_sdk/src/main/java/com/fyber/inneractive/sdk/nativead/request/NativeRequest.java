/*
 * Collects the native request's fields through setters only, with no getters, ready to be written
 * as JSON. Each field left unset stays null, and Gson by default leaves null fields out, so the
 * test bodies show no adunit key. assets starts as an empty list, so the array is always written.
 */
package com.fyber.inneractive.sdk.nativead.request;

import java.util.ArrayList;
import java.util.List;

/**
 * The OpenRTB-native request object; Gson writes its fields under their own names.
 */
public final class NativeRequest {

    private String ver;
    private Integer layout;
    private Integer adunit;
    private Integer plcmtcnt;
    private Integer seq;
    private List<com.fyber.inneractive.sdk.nativead.request.Asset> assets = new ArrayList<com.fyber.inneractive.sdk.nativead.request.Asset>();
    private com.fyber.inneractive.sdk.nativead.request.Extension ext;

    public final void setVer(String value) {
        this.ver = value;
    }

    public final void setLayout(int value) {
        this.layout = value;
    }

    public final void setAdunit(int value) {
        this.adunit = value;
    }

    public final void setPlcmtcnt(Integer value) {
        this.plcmtcnt = value;
    }

    public final void setSeq(Integer value) {
        this.seq = value;
    }

    public final void setExt(com.fyber.inneractive.sdk.nativead.request.Extension value) {
        this.ext = value;
    }

    /**
     * Appends in call order, which is the order the assets array is written in. Duplicates are
     * kept.
     */
    public final void addAsset(com.fyber.inneractive.sdk.nativead.request.Asset asset) {
        this.assets.add(asset);
    }
}
