/* Stand-in for the ad SDK core's report events (the core is not in this repository). */
package com.fyber.inneractive.sdk.reporting;

public enum ReportEvent {
    INVALID_NATIVE_RESPONSE
}
