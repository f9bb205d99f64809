/* Stand-in for the ad SDK core's loader listener (the core is not in this repository; one-letter names as the kit's loader uses them). */
package com.fyber.inneractive.sdk.d;

import com.fyber.inneractive.sdk.external.InneractiveErrorCode;

public final class a {
    private a() {}

    public interface a_2 {
        /** The content loaded. */
        void c();

        /** The content failed to load. */
        void a(InneractiveErrorCode errorCode);
    }
}
