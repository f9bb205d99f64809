/* Stand-in for the ad SDK core's ad report events (the core is not in this repository; one-letter names as the kit's loader uses them): a = video ad loaded. */
package com.fyber.inneractive.sdk.f;

public enum g {
    a
}
