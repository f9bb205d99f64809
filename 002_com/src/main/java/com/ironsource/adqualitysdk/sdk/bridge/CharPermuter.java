package com.ironsource.adqualitysdk.sdk.bridge;

public final class CharPermuter {

    public static final Object LOCK = new Object();

    // Moves up to four chars whose mask bit equals the selector to the front; the rest follow in order.
public static char[] permute(long mask, char[] input, int selector) {
        char[] output = new char[input.length];

        int headIndex = 0;
        int tailIndex = 4;

        for (int i = 0; i < input.length; i++) {
            int bit = (int) ((mask >>> i) & 1L);
            if ((bit == selector && headIndex < 4) ||
                    tailIndex >= output.length) {
                output[headIndex++] = input[i];
            } else {
                output[tailIndex++] = input[i];
            }
        }
        return output;
    }

    public static int currentIndex;
    public static int currentCount;


}
