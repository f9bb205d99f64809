/*
 * Implements NetworkAdapter2 for the Amazon DTB ad SDK by reporting a name, a version, a
 * credential pair and the DTBAdRequest class, and by building an AdSettings2 adapter. Each string
 * it returns is rebuilt by decodeGbString from the static encodedTable and then interned. Every
 * public method also advances the shared counters indexA and indexB, and the parity of the new
 * value chooses the branch that runs. decodeGbString holds ArrayDecoderState.LOCK because its
 * loops use the shared static ArrayDecoderState.index.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.amazon.device.ads.DTBAdRequest;

// Adapter description for the Amazon DTB SDK
public final class AmazonProviderInfo implements NetworkAdapter2 {
    /**
     * Shared counters. Each update adds a constant and reduces modulo 128, so the stored value
     * stays in 0..127; for example, indexA = 1 in getName gives indexB = 108.
     */
    private static int indexA = 1;
    private static int indexB = 0;
    private static char[] encodedTable = {};

    @Override
    public final String getName() {
        int state = indexA;
        int next = state + 107;
        indexB = next % 128;
        int check1 = next % 2;

        String name = decodeGbString("", true, new int[0]);
        return (check1 != 0) ? name.intern() : name.intern();
    }

    @Override
    public final Class getSdkClass() {
        int state = indexB;
        int next = state + 105;
        indexA = next % 128;
        int logicTrigger = indexA;

        // With the starting values, indexB = 0 gives indexA = 105 and after = 206. That sets
        // indexB = 78 and picks 9 because 206 is even, so the class is returned.
        Class<DTBAdRequest> target = DTBAdRequest.class;

        int after = logicTrigger + 101;
        indexB = after % 128;
        if ((after % 2 != 0 ? 25 : 9) == 9) {
            return target;
        }
        try {
            ((AmazonProviderInfo) null).superHashCode();
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final AdapterConfig.ConfigPair getCredentials() {
        String key1 = decodeGbString("", true, new int[0]);
        String first = key1.intern();
        String key2 = decodeGbString("", false, new int[0]);
        String second = key2.intern();

        // The first part is decoded with reversal (flag true) and the second without, and a new
        // pair is built on every call.
        AdapterConfig.ConfigPair result = new AdapterConfig.ConfigPair(first, second);
        int current = indexA;
        int next = current + 35;
        indexB = next % 128;

        if (next % 2 == 0) {
            return result;
        }
        try {
            ((AmazonProviderInfo) null).superHashCode();
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final BridgeBase createAdapter() {
        String key = decodeGbString("", false, new int[0]);
        String interned = key.intern();
        // A new AdSettings2 is built on every call around the decoded, interned key.
        AdSettings2 settings = new AdSettings2(interned);
        int state = indexB;
        int next = state + 87;
        indexA = next % 128;
        return settings;
    }

    @Override
    public final String getVersion() {
        int state = indexA;
        int next = state + 111;
        indexB = next % 128;
        int usePairProb = next % 2;

        // The parity of indexA + 111 decides only whether the decoder reverses its output.
        String version = (usePairProb != 0) ? decodeGbString("", true, new int[0]) : decodeGbString("", false, new int[0]);
        String interned = version.intern();

        int after = indexA + 113;
        indexB = after % 128;
        if ((after % 2 != 0 ? 82 : 80) == 80) {
            return interned;
        }
        try {
            ((AmazonProviderInfo) null).superHashCode();
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Works in a fixed order: copy a segment of encodedTable, unpack it against the bytes of data,
     * rotate left by pRot, reverse it if flag is set, and subtract pKey from each char.
     */
    private static String decodeGbString(String data, boolean flag, int[] params) {
        try {
            byte[] binary = data != null ? data.getBytes("") : null;
            String res;
            // Holding the lock keeps concurrent calls from sharing ArrayDecoderState.index, which
            // would corrupt both loops.
            synchronized (ArrayDecoderState.LOCK) {
                // params: offset(0), length(1), subtrahend(2), rotation(3)
                int pOffset = params[0];
                int pLength = params[1];
                int pKey = params[2];
                int pRot = params[3];

                // Copy segment
                char[] table = encodedTable;
                char[] currentArr = new char[pLength];
                System.arraycopy(table, pOffset, currentArr, 0, pLength);

                // Bit unpacking
                if (binary != null) {
                    char[] unpacked = new char[pLength];
                    ArrayDecoderState.index = 0;
                    char last = 0;
                    while (ArrayDecoderState.index < pLength) {
                        if (binary[ArrayDecoderState.index] == 1) {
                            // Each char becomes twice the table char plus the bit, minus the
                            // previous output char. For example, table 5, bit 1 and last 3 give 10
                            // + 1 - 3 = 8.
                            unpacked[ArrayDecoderState.index] = (char) ((currentArr[ArrayDecoderState.index] << 1) + 1 - last);
                        } else {
                            unpacked[ArrayDecoderState.index] = (char) ((currentArr[ArrayDecoderState.index] << 1) - last);
                        }
                        last = unpacked[ArrayDecoderState.index];
                        ArrayDecoderState.index++;
                    }
                    currentArr = unpacked;
                }

                // Rotation
                if (pRot > 0) {
                    char[] rotBuffer = new char[pLength];
                    // The snapshot is needed because source and destination overlap. With pLength
                    // 5 and pRot 2, [a,b,c,d,e] becomes [c,d,e,a,b].
                    System.arraycopy(currentArr, 0, rotBuffer, 0, pLength);
                    System.arraycopy(rotBuffer, 0, currentArr, pLength - pRot, pRot);
                    System.arraycopy(rotBuffer, pRot, currentArr, 0, pLength - pRot);
                }

                // Reversing
                if (flag) {
                    char[] revBuffer = new char[pLength];
                    ArrayDecoderState.index = 0;
                    while (ArrayDecoderState.index < pLength) {
                        revBuffer[ArrayDecoderState.index] = currentArr[pLength - ArrayDecoderState.index - 1];
                        ArrayDecoderState.index++;
                    }
                    currentArr = revBuffer;
                }

                // Subtract
                if (pKey > 0) {
                    ArrayDecoderState.index = 0;
                    while (ArrayDecoderState.index < pLength) {
                        // This subtracts the same value as pKey. Char arithmetic wraps modulo
                        // 65536 when the result goes below zero.
                        currentArr[ArrayDecoderState.index] = (char) (currentArr[ArrayDecoderState.index] - params[2]);
                        ArrayDecoderState.index++;
                    }
                }

                res = new String(currentArr);
            }
            return res;
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * The unchecked generic cast lets checked exceptions pass out without a throws clause. The
     * RuntimeException return type lets callers write throw before the call.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
        throw (T) t;
    }

    /**
     * Gives Object's hashCode for this instance.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
