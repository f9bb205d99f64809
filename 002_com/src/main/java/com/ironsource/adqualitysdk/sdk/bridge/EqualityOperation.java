/*
 * Supplies the comparison primitives of an equality expression node: a zero test on an int, String
 * content equality and reference identity. It also gives the operator symbol, decoded from a
 * packed literal. Each call advances the shared static counters sequenceNext and sequenceIndex,
 * kept in 0..127 by % 128, and their parity picks between alternate branches. decrypt holds
 * BlockCipherState's lock while it rewrites that class's static index.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;

public final class EqualityOperation extends ColorCodecBase {
    // Counters driving the opaque branch conditions below.
    private static int sequenceNext = 1;
    // Key parts for the string decoder.
    private static char key1 = '\u1fe4';
    private static char key0 = '\uc482';
    private static int sequenceIndex;
    private static char key3 = '\u960e';
    private static char key2 = '\ufb1d';

    public EqualityOperation(ResolvableNode left, ResolvableNode right, Tag tag) {
        super(left, right, tag);
    }

    @Override
    final boolean isZero(int n) {
        int i = sequenceNext + 89;
        int next = i % 128;
        sequenceIndex = next;
        int zero = 0;
        if ((n == 0 ? 97 : 2) != 2) {
            next += 9;
            int current = sequenceNext = next % 128;
            int check = current + 51;
            sequenceIndex = check % 128;
            if ((check % 2 != 0 ? 1 : zero) != 1) {
                return true;
            }
            ((EqualityOperation) null).superHashCode();
            throw null;
        }
        return false;
    }

    @Override
    final boolean equalsText(String str, String str2) {
        int i = sequenceNext + 75;
        sequenceIndex = i % 128;
        if ((i % 2 != 0 ? 0 : 1) == 1) {
            return str.equals(str2);
        }
        str.equals(str2);
        ((EqualityOperation) null).superHashCode();
        throw null;
    }

    @Override
    final boolean isSame(Object left, Object right) {
        int i = sequenceNext;
        int step = i + 109;
        sequenceIndex = step % 128;
        if (step % 2 == 0) {
            if ((left == right ? 78 : 85) != 85) {
                i += 53;
                sequenceIndex = i % 128;
                return true;
            }
            return false;
        }
        throw null;
    }

    @Override
    public final String getOperatorSymbol() {
        // The length handed to decrypt depends on i, since View.combineMeasuredStates ORs its
        // arguments: an even i gives 2 - (0 | 0) = 2 chars, an odd i gives 2 % (1 | 0) = 0 chars.
        int i = sequenceNext + 71;
        sequenceIndex = i % 128;
        return decrypt("",
                (i % 2 != 0 ? 0 : 1) != 0 ? 2 - View.combineMeasuredStates(0, 0) : 2 % View.combineMeasuredStates(1, 0))
                .intern();
    }

    // Decodes an obfuscated string literal with a 16-round TEA-style block cipher.
    private static String decrypt(String s, int length) {
        char[] chars = s != null ? s.toCharArray() : null;
        String result;
        // Chars are read in pairs, so the input length must be even. Each pair runs 16 rounds,
        // with sum starting at 58224 and dropping by 40503 per round. Only the first length
        // decoded chars are returned, so length must not exceed the input length.
        synchronized (BlockCipherState.lock) {
            char[] decoded = new char[chars.length];
            BlockCipherState.index = 0;
            char[] block = new char[2];
            while (BlockCipherState.index < chars.length) {
                block[0] = chars[BlockCipherState.index];
                block[1] = chars[BlockCipherState.index + 1];
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    char high = block[1];
                    char low = block[0];
                    char next = (char) (high - (low + sum ^ (low << 4) + key0 ^ (low >>> 5) + key1));
                    block[1] = next;
                    int mix = next + sum ^ (next << 4) + key2;
                    block[0] = (char) (low - ((next >>> 5) + key3 ^ mix));
                    sum -= 40503;
                }
                decoded[BlockCipherState.index] = block[0];
                decoded[BlockCipherState.index + 1] = block[1];
                BlockCipherState.index += 2;
            }
            result = new String(decoded, 0, length);
        }
        return result;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
