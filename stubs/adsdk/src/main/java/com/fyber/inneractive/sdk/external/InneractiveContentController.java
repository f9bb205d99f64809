/* Stand-in for the ad SDK core's content controller type (the core is not in this repository). */
package com.fyber.inneractive.sdk.external;

public interface InneractiveContentController {
}
