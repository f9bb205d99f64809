/* Stand-in for the ad SDK core's response types (the core is not in this repository). */
package com.fyber.inneractive.sdk.nativead2;

public enum ResponseType {
    NATIVE
}
