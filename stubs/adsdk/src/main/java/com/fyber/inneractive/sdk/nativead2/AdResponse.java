/* Stand-in for the ad SDK core's parsed ad server answer (the core is not in this repository); unitId is the key of the unit config it was requested with. */
package com.fyber.inneractive.sdk.nativead2;

public class AdResponse {
    public String responseError;
    public String adSource;
    public String unitId;
}
