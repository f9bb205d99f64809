/*
 * Evaluates an OR node of the expression tree and reports its operator symbol. getSymbol decodes
 * that symbol on each call from a fixed pair of chars with decodeKey. The four trident chars are
 * the cipher key, and all instances share them.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.ViewConfiguration;

/**
 * Short-circuit OR: returns the left value when truthy, otherwise evaluates and returns the right.
 */
public final class OrOperation extends BinaryExpression {
    private static int stateIndex = 1;
    private static int stateSeed = 0;
    private static char tridentX = '\uff02';
    private static char tridentY = '\u0333';
    private static char tridentZ = '\ud64b';
    private static char tridentW = '\u587a';

    public OrOperation(ResolvableNode lhs, ResolvableNode rhs, Tag tag) {
        super(lhs, rhs, tag);
    }

    @Override
    public final Variant evaluate(Request request, EvalContext evalContext) {
        stateIndex = (stateSeed + 15) % 128;
        // The left result is returned as it is, not converted to a boolean, so OR yields one of
        // its operands' values.
        Variant resolve = leftOperand().resolve(request, evalContext);
        // The right operand is only resolved when the left is falsy.
        if (resolve.toBoolean()) {
            stateSeed = (stateIndex + 67) % 128;
            if ((stateIndex + 67) % 2 == 0) {
                return resolve;
            }
            try {
                super.hashCode();
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        // Returned unconverted even when falsy, so for two falsy operands the right one's value
        // comes back.
        return rightOperand().resolve(request, evalContext);
    }

    @Override
    public final String getSymbol() {
        stateSeed = (stateIndex + 55) % 128;
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        // The signum of the timeout, which is normally positive, makes the length 3 - 1 = 2.
        String decodeKey = decodeKey("\ucf7b\ue6e1", 3 - (globalActionKeyTimeout == 0 ? 0 : globalActionKeyTimeout < 0 ? -1 : 1)).intern();
        stateIndex = (stateSeed + 113) % 128;
        if ((stateSeed + 113) % 2 == 0) {
            super.hashCode();
            throw null;
        } else {
            return decodeKey;
        }
    }

    // Decrypts pairs of chars with a 16-round TEA-style cipher.
    private static String decodeKey(final String encodedString, final int textLength) {
        // A null input leaves encodedData null, so the allocation below throws a
        // NullPointerException.
        final char[] encodedData = encodedString != null ? encodedString.toCharArray() : null;
        // BlockDecodeState.index is a shared static, so the lock keeps concurrent decodes apart.
        synchronized (BlockDecodeState.lock) {
            final char[] result = new char[encodedData.length];
            BlockDecodeState.index = 0;
            // Starts at the fixed value 58224 and drops by delta each round, mirroring encryption
            // in reverse.
            int sum = 0;
            final char[] block = new char[2];
            while (BlockDecodeState.index < encodedData.length) {
                block[0] = encodedData[BlockDecodeState.index];
                // Reads in pairs, so an odd-length input throws on index + 1.
                block[1] = encodedData[BlockDecodeState.index + 1];
                sum = 58224;
                final int delta = 40503;
                int round = 0;
                while (round < 16) {
                    // All sums are cast to char, so each step wraps to 16 bits.
                    block[1] = (char) (block[1] -
                            (((block[0] << 4) + tridentX) ^ (block[0] + sum) ^ ((block[0] >>> 5) + tridentW)));
                    block[0] = (char) (block[0] -
                            (((block[1] << 4) + tridentY) ^ (block[1] + sum) ^ ((block[1] >>> 5) + tridentZ)));
                    sum -= delta;
                    round++;
                }
                result[BlockDecodeState.index] = block[0];
                result[BlockDecodeState.index + 1] = block[1];
                BlockDecodeState.index += 2;
            }
            // textLength must not exceed the input length; any extra decoded chars are dropped.
            return new String(result, 0, textLength);
        }
    }
}
