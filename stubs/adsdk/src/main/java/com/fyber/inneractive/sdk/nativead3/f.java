/*
 * Stand-in for the ad SDK core's video content loader (the core is not in this repository;
 * one-letter names as the kit's loader uses them): loaded when the parsed ad has a media file to
 * play, failed otherwise.
 */
package com.fyber.inneractive.sdk.nativead3;

import com.fyber.inneractive.sdk.external.InneractiveErrorCode;
import com.fyber.inneractive.sdk.nativead2.AdBase;
import com.fyber.inneractive.sdk.nativead2.AdResponse;
import com.fyber.inneractive.sdk.util.IAlog;

public class f extends a<AdResponse, VideoAdContent> {
    private final String name;
    /** Set by the caller; this stand-in does not read it. */
    public boolean j;

    public f(String name) {
        this.name = name;
    }

    @Override
    public void b() {
        AdBase ad = b_3 instanceof AdBase ? (AdBase) b_3 : null;
        if (ad != null && ad.clickInfo != null && ad.clickInfo.mediaFile != null) {
            IAlog.debug(name + " video content: " + ad.clickInfo.mediaFile.url);
            c_2 = new VideoAdContent(ad);
            if (d != null) {
                d.c();
            }
        } else if (d != null) {
            d.a(InneractiveErrorCode.SERVER_INVALID_RESPONSE);
        }
    }

    @Override
    public void a() {
        if (c_2 != null) {
            c_2.destroy();
            c_2 = null;
        }
    }
}
