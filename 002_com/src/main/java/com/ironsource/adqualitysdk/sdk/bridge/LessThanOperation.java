/*
 * Less-than node of the script tree, built on TextCodecBase with two operands and a tag. isInRange
 * decides the comparison from a single int, and getSymbol produces the operator text through
 * decodeString. Both also advance the static counters bufferLength and stateIndex. decodeString
 * chooses one of three table decoders, and all three share CipherState3 under its lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.ImageFormat;

/**
 * Less-than operation: isInRange holds only for negative values. isInRange and getSymbol also
 * advance shared static counters as a side effect.
 */
public final class LessThanOperation extends TextCodecBase {
    /**
     * Serves as one of the two counters that isInRange and getSymbol update; it holds no buffer
     * size.
     */
    private static int bufferLength = 0;
    private static int stateIndex = 1;
    /**
     * Never changed here; decodeString passes it to every decoder as opSeed, which is subtracted
     * from each table entry.
     */
    private static int stateSeed = 188;
    /**
     * Together with useCharSource, chooses which argument decodeString decodes from: bytes of the
     * key, characters of the suffix, or the code array.
     */
    private static boolean useByteSource = true;
    private static boolean useCharSource = true;
    private static char[] decodeTable = {'\u00F8'};

    public LessThanOperation(ResolvableNode leftOperand, ResolvableNode rightOperand, Tag tag) {
        super(leftOperand, rightOperand, tag);
    }

    @Override
    final boolean isInRange(int value) {
        // Both static counters stay in 0..127 because every update is taken modulo 128.
        stateIndex = (bufferLength + 69) % 128;
        if (!((bufferLength + 69) % 2 == 0)) {
            // Returns true only for negative values; zero and positives give false.
            if (!(value < 0)) {
                return false;
            } else {
                // bufferLength is updated only on the negative path; a false result leaves it as
                // it was.
                bufferLength = (stateIndex + 111) % 128;
                return true;
            }
        } else {
            // With an even counter sum this branch always ends in a NullPointerException from
            // throw null.
            super.hashCode();
            throw null;
        }
    }

    @Override
    public final String getSymbol() {
        bufferLength = (stateIndex + 13) % 128;
        // getBitsPerPixel(0) returns 0 for an unknown format, so the shift passed here is 126.
        String decode = decodeString(-ImageFormat.getBitsPerPixel(0) + 126, (String) null, (int[]) null, "\u0081").intern();
        // The return is decided by the parity of the updated counter sum, not by the decoded text.
        stateIndex = (bufferLength + 81) % 128;
        if ((bufferLength + 81) % 2 != 0) {
            return decode;
        } else {
            super.hashCode();
            throw null;
        }
    }

    /**
     * The code-array variant: each code, read back to front, has shift subtracted before it
     * indexes decodeTable.
     */
    private static String decode3(int[] input, int shift, int opSeed) {
        synchronized (CipherState3.lock) {
            // Output length equals input length, so an empty array yields an empty string.
            char[] output = new char[CipherState3.length = input.length];
            CipherState3.index = 0;
            while (CipherState3.index < input.length) {
                // Indices are read back to front, so output is the reversed input mapped through
                // decodeTable.
                output[CipherState3.index] = (char) (decodeTable[input[(output.length - 1) - CipherState3.index] - shift] - opSeed);
                CipherState3.index++;
            }
            return new String(output);
        }
    }

    /**
     * Turns key into ISO-8859-1 bytes, one byte per character, and suffix into characters, then
     * hands everything to the decoder chosen by the flags. Both branches of the suffix check pass
     * codes through unchanged.
     */
    private static String decodeString(int shift, String suffix, int[] codes, String key) {
        byte[] keyBytes;
        int[] codeArr;
        char[] suffixChars;
        // A null key leaves keyBytes null; decode1 would then throw on keyBytes.length.
        if (key != null) {
            try {
                keyBytes = key.getBytes("ISO-8859-1");
            } catch (Throwable e) {
                // Any exception from getBytes leaves through rethrow without being wrapped.
                throw rethrow(e);
            }
        } else {
            keyBytes = null;
        }
        if (suffix != null) {
            codeArr = codes;
            suffixChars = suffix.toCharArray();
        } else {
            codeArr = codes;
            suffixChars = null;
        }
        // Both flags start true, so decode1 is the only path taken unless the flags change.
        return useByteSource ?
                decode1(shift, keyBytes, suffixChars, codeArr, stateSeed) :
                useCharSource ?
                        decode2(shift, keyBytes, suffixChars, codeArr, stateSeed) :
                        decode3(codeArr, shift, stateSeed);
    }

    private static String decode2(int shift, byte[] keyBytes, char[] suffixChars, int[] codes, int opSeed) {
        synchronized (CipherState3.lock) {
            // The character variant: output length follows suffixChars, and each character minus
            // shift indexes decodeTable, read back to front like the other variants.
            char[] output = new char[CipherState3.length = suffixChars.length];
            CipherState3.index = 0;
            while (CipherState3.index < suffixChars.length) {
                output[CipherState3.index] = (char) (decodeTable[suffixChars[(output.length - 1) - CipherState3.index] - shift] - opSeed);
                CipherState3.index++;
            }
            return new String(output);
        }
    }

    private static String decode1(int shift, byte[] keyBytes, char[] suffixChars, int[] codes, int opSeed) {
        synchronized (CipherState3.lock) {
            // The byte variant: output length equals the number of key bytes. Java bytes are
            // signed, so the table index is the signed byte value plus shift.
            char[] output = new char[CipherState3.length = keyBytes.length];
            CipherState3.index = 0;
            while (CipherState3.index < keyBytes.length) {
                // Each key byte plus shift must land inside decodeTable, which has one entry, or
                // the lookup throws.
                output[CipherState3.index] = (char) (decodeTable[keyBytes[(output.length - 1) - CipherState3.index] + shift] - opSeed);
                CipherState3.index++;
            }
            return new String(output);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // The cast is erased at runtime, so the original throwable propagates as itself, and
        // callers can write throw rethrow(e).
        throw (T) th;
    }
}
