/* Stand-in for the ad SDK core's error codes (the core is not in this repository). */
package com.fyber.inneractive.sdk.external;

public enum InneractiveErrorCode {
    SERVER_INVALID_RESPONSE,
    NO_FILL,
    CONNECTION_ERROR,
    UNSUPPORTED_SPOT
}
