/*
 * Stand-in for the ad SDK core's ad base (the core is not in this repository): the VAST data and
 * chosen media of a video ad; an answer that the parser marked with an error is invalid.
 */
package com.fyber.inneractive.sdk.nativead2;

import android.text.TextUtils;

import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.external.InneractiveErrorCode;
import com.fyber.inneractive.sdk.network.TrackerSender;
import com.fyber.inneractive.sdk.response.VastData;

import java.util.ArrayList;
import java.util.List;

public class AdBase extends AdResponse {
    public VastData vastData;
    public ClickInfo clickInfo;

    public String getClickThroughUrl() {
        return vastData == null ? null : vastData.clickUrl;
    }

    public InneractiveErrorCode getError(InneractiveAdRequest request) {
        return TextUtils.isEmpty(responseError) ? null : InneractiveErrorCode.SERVER_INVALID_RESPONSE;
    }

    /** Fires the VAST tracking URLs of the given events. */
    public void trackEvents(AdEvent.Type... types) {
        if (vastData == null) {
            return;
        }
        List<String> urls = new ArrayList<>();
        for (AdEvent.Type type : types) {
            urls.addAll(vastData.getTrackers(type.name()));
        }
        if (!urls.isEmpty()) {
            new TrackerSender(false).send(urls);
        }
    }
}
