package com.fyber.inneractive.sdk.nativead.response;

/**
 * Reads the response's is_real value, where only 1 means real.
 */
public final class RealFlag {

    private Integer is_real;

    // a missing flag counts as real
    public final boolean isReal() {
        if (is_real != null) {
            // Any value other than 1, such as 0 or 2, counts as not real.
            return is_real == 1;
        }
        return true;
    }
}
