/* Stand-in for the ad SDK core's video ad events (the core is not in this repository); the names are the VAST tracking event names, upper case. */
package com.fyber.inneractive.sdk.nativead2;

public final class AdEvent {
    private AdEvent() {}

    public enum Type {
        CLOSE
    }
}
