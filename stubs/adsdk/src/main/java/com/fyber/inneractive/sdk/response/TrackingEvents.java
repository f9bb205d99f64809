/* Stand-in for the ad SDK core's video tracking events (the core is not in this repository). */
package com.fyber.inneractive.sdk.response;

public final class TrackingEvents {
    private TrackingEvents() {}

    public enum Type {
        CLICK
    }
}
