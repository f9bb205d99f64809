/*
 * Stand-in for the ad SDK core's request URL creator (the core is not in this repository): builds
 * the base request for a spot, reusing the last one for the spot while caching is enabled.
 */
package com.fyber.inneractive.sdk.rtb;

import com.fyber.inneractive.sdk.config.IAConfigManager;
import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.util.AppInfo;

import java.util.HashMap;
import java.util.Map;

public class UrlCreator {
    private final Map<String, RtbUrlRequest> cache = new HashMap<>();

    public boolean isNativeRequestSupported(InneractiveAdRequest adRequest) {
        return false;
    }

    public RtbUrlRequest createNativeUrl(InneractiveAdRequest adRequest) {
        if (isCachingEnabled() && cache.containsKey(adRequest.getSpotId())) {
            return cache.get(adRequest.getSpotId());
        }
        RtbUrlRequest request = createRequest();
        if (request.getUrl() == null) {
            return null;
        }
        request.spotId = adRequest.getSpotId();
        request.bundle = AppInfo.getPackageName();
        if (isCachingEnabled()) {
            cache.put(adRequest.getSpotId(), request);
        }
        return request;
    }

    protected RtbUrlRequest createRequest() {
        return new RtbUrlRequest(IAConfigManager.getAdRequestUrl());
    }

    protected boolean isCachingEnabled() {
        return true;
    }
}
