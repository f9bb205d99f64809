/*
 * Stand-in for the ad SDK core's native validation report events (the core is not in this
 * repository; one-letter names as the kit's loader uses them). Meaning, from the loader's use:
 * n required asset missing, o asset invalid and ad failed, p required asset empty, q optional
 * asset empty, r link url invalid, s image failed to load, t optional asset dropped, u mandatory
 * field missing, v video on a device without video.
 */
package com.fyber.inneractive.sdk.f;

public enum f {
    n, o, p, q, r, s, t, u, v
}
