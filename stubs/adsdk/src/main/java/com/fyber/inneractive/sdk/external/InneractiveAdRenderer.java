/*
 * Stand-in for the ad SDK core's renderer type: what a unit controller keeps and destroys.
 */
package com.fyber.inneractive.sdk.external;

public interface InneractiveAdRenderer {
    void destroy();
}
