/*
 * Stand-in for the ad SDK core's response parser base (the core is not in this repository): the
 * spot calls parse with the ad server's body; a parser that throws marks the answer invalid.
 */
package com.fyber.inneractive.sdk.nativead2;

import com.fyber.inneractive.sdk.config.StoredBlueprints;
import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.util.IAlog;

public abstract class ResponseParser {
    protected AdResponse adResponse;

    public abstract AdResponse createAd();

    protected boolean supportsVideo() {
        return true;
    }

    protected abstract void parseResponse(String body, StoredBlueprints storedBlueprints) throws Exception;

    public void initialize(InneractiveAdRequest request) {
        createAd();
        if (request != null) {
            adResponse.unitId = request.getSpotId();
        }
    }

    public AdResponse parse(String body, InneractiveAdRequest request) {
        initialize(request);
        try {
            parseResponse(body, null);
        } catch (Exception e) {
            IAlog.error(IAlog.prefix(this) + "parsing failed: " + e);
            adResponse.responseError = "ParseError";
        }
        return adResponse;
    }
}
