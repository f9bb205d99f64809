/* Stand-in for the ad SDK core's ad content base (the core is not in this repository): the loaded ad's unit config, parsed answer and request. */
package com.fyber.inneractive.sdk.nativead3;

import com.fyber.inneractive.sdk.config.UnitConfig;
import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.nativead2.AdResponse;

public class BaseAdContent<T extends AdResponse> {
    private final UnitConfig unitConfig;
    protected T mResponseData;
    private InneractiveAdRequest adRequest;

    public BaseAdContent(UnitConfig unitConfig) {
        this.unitConfig = unitConfig;
    }

    public UnitConfig getUnitConfig() {
        return unitConfig;
    }

    public T getResponseData() {
        return mResponseData;
    }

    public void setResponseData(T responseData) {
        this.mResponseData = responseData;
    }

    public InneractiveAdRequest getAdRequest() {
        return adRequest;
    }

    public void setAdRequest(InneractiveAdRequest adRequest) {
        this.adRequest = adRequest;
    }
}
