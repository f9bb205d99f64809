/* Stand-in for the ad SDK core's precondition helpers (the core is not in this repository). */
package com.fyber.inneractive.sdk.util;

import java.lang.ref.Reference;

public final class Preconditions {
    private Preconditions() {}

    public static Object getReferent(Reference<?> reference) {
        return reference == null ? null : reference.get();
    }
}
