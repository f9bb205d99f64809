/* Stand-in for the ad SDK core's ad request (the core is not in this repository): a spot id and the unit config the spot selects for it. */
package com.fyber.inneractive.sdk.external;

import com.fyber.inneractive.sdk.config.UnitConfig;

public class InneractiveAdRequest {
    private final String spotId;
    private UnitConfig selectedUnitConfig;

    public InneractiveAdRequest(String spotId) {
        this.spotId = spotId;
    }

    public String getSpotId() {
        return spotId;
    }

    public UnitConfig getSelectedUnitConfig() {
        return selectedUnitConfig;
    }

    public void setSelectedUnitConfig(UnitConfig unitConfig) {
        this.selectedUnitConfig = unitConfig;
    }
}
