/* Stand-in for the ad SDK core's orientation type (the core is not in this repository). */
package com.fyber.inneractive.sdk.config.enums;

public enum Orientation {
    NONE
}
