/*
 * Divides two numbers for an expression node and picks the result type from the operand types. It
 * also gives the node's operator symbol from an encoded literal. Each method steps the shared
 * static counters sequenceIndex and sequenceNext, and their parity picks between alternate
 * branches. decrypt holds XorCipherState's lock because it writes that class's static position and
 * index.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.KeyEvent;

public final class DivideOperation extends NumberCodecBase {
    // Key for the string decoder.
    private static long cipherKey = -8240482821098733668L;
    // Counters driving the opaque branch conditions below.
    private static int sequenceNext = 1;
    private static int sequenceIndex;

    public DivideOperation(ResolvableNode left, ResolvableNode right, Tag tag) {
        super(left, right, tag);
    }

    @Override
    public final Number divide(Number left, Number right) {
        if (!(left instanceof Double)) {
            int i = sequenceIndex + 43;
            int next = i % 128;
            sequenceNext = next;
            if ((i % 2 == 0 ? 99 : 94) != 94) {
                throw null;
            }
            if (!(right instanceof Double)) {
                if (!(left instanceof Long)) {
                    next += 39;
                    sequenceIndex = next % 128;
                    if ((next % 2 != 0 ? 0 : 1) != 1) {
                        boolean rightIsLong = right instanceof Long;
                        int branch;
                        int trap = 55 / 0;
                        branch = rightIsLong ? 79 : 4;
                        if (branch != 4) {
                            return left.longValue() / right.longValue();
                        }
                    } else if (right instanceof Long) {
                        return left.longValue() / right.longValue();
                    }
                    // This path is reached when neither operand is Double or Long, so any other
                    // Number is cut down by intValue: Float 7.9 / 2 gives 3.
                    Integer quotient = left.intValue() / right.intValue();
                    int check = sequenceNext + 101;
                    sequenceIndex = check % 128;
                    if (check % 2 != 0) {
                        int trap = 27 / 0;
                        return quotient;
                    }
                    return quotient;
                }
                return left.longValue() / right.longValue();
            }
        }
        return left.doubleValue() / right.doubleValue();
    }

    @Override
    public final String getOperatorSymbol() {
        int i = sequenceNext + 79;
        sequenceIndex = i % 128;
        String symbol = decrypt("", KeyEvent.normalizeMetaState(0)).intern();
        int check = sequenceNext + 1;
        sequenceIndex = check % 128;
        if ((check % 2 != 0 ? 57 : 27) != 57) {
            return symbol;
        }
        int trap = 81 / 0;
        return symbol;
    }

    // Decodes an obfuscated string literal by XOR against a rolling long key.
    private static String decrypt(String s, int offset) {
        char[] chars = s != null ? s.toCharArray() : null;
        String result;
        // From position 4 on, each char is rewritten in place by XOR with one of the first four
        // chars (position % 4) and with (position - 4) * cipherKey, whose cast to char keeps only
        // the low 16 bits. The first four chars are left out of the result.
        synchronized (XorCipherState.lock) {
            char[] decoded = XorCipherState.prepare(cipherKey, chars, offset);
            XorCipherState.position = 4;
            while (XorCipherState.position < decoded.length) {
                XorCipherState.index = XorCipherState.position - 4;
                decoded[XorCipherState.position] = (char) (int) (decoded[XorCipherState.position]
                        ^ decoded[XorCipherState.position % 4] ^ XorCipherState.index * cipherKey);
                XorCipherState.position++;
            }
            result = new String(decoded, 4, decoded.length - 4);
        }
        return result;
    }
}
