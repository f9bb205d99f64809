/*
 * Stands for a named variable in an expression: the name is normalised once when the object is
 * built and looked up in the request at evaluation time. If that lookup throws, evaluation falls
 * back to a callback registered under the same name in the evaluation context. Failing that, it
 * logs the problem and yields a Variant holding null. equals and hashCode depend only on the
 * normalised name, toString shows it, and shared static counters in 0..127 steer alternate
 * branches by parity.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.ViewConfiguration;

public final class VariableReference extends ResolvableNode {
    // Counters driving the opaque branch conditions below.
    private static int sequenceIndex;
    private static int sequenceNext = 1;
    // Key parts for the string decoder.
    private static char key0 = '\udf88';
    private static char key3 = '\u8293';
    private static char key1 = '\u18bd';
    private static char key2 = '\u5b08';
    /**
     * The normalised name, and the only state that getValue, equals, hashCode and toString use.
     */
    private String value;

    public VariableReference(String str, Tag tag) {
        super(tag);
        // Normalising here means every later lookup, comparison and hash sees the same form of the
        // name.
        this.value = StringUtil.normalize(str);
    }

    public final String getValue() {
        int i = sequenceIndex;
        int step = i + 37;
        sequenceNext = step % 128;
        String str = this.value;
        int check = i + 71;
        sequenceNext = check % 128;
        return str;
    }

    @Override
    public final Variant evaluate(Request request, EvalContext evalContext) {
        try {
            return new Variant(request.get(getValue()));
        } catch (Exception e) {
            // The fallback goes through getValue, so the callback is found under the same
            // normalised name.
            JsCallback callback = evalContext.getCallback(getValue());
            if (callback != null) {
                Variant variant = new Variant(callback);
                int i = sequenceNext + 49;
                sequenceIndex = i % 128;
                if ((i % 2 != 0 ? 0 : 1) == 1) {
                    return variant;
                }
                ((VariableReference) null).superHashCode();
                throw null;
            }
            // Neither source gave a value: the original lookup exception is logged as the cause,
            // and a Variant wrapping null is returned instead of rethrowing.
            ErrorLogger.log(evalContext.getLogTag(),
                    new StringBuilder()
                    .append(decrypt("",
                    (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 28).intern()).append(this).append(describe())
                    .toString(), e);
            Variant variant2 = new Variant(null);
            int i = sequenceIndex + 85;
            sequenceNext = i % 128;
            return variant2;
        }
    }

    @Override
    public final String toString() {
        int i = sequenceIndex + 115;
        sequenceNext = i % 128;
        int parity = i % 2;
        int zero = 0;
        String value;
        if ((parity == 0 ? 0 : 1) != 0) {
            value = getValue();
        } else {
            value = getValue();
            int trap = 10 / 0;
        }
        int check = sequenceIndex + 41;
        sequenceNext = check % 128;
        if ((check % 2 == 0 ? 1 : zero) != 1) {
            return value;
        }
        throw null;
    }

    @Override
    public final boolean equals(Object obj) {
        int i = sequenceIndex;
        int step = i + 23;
        sequenceNext = step % 128;
        if ((this == obj ? 0 : 1) != 0) {
            if (obj != null && (getClass() != obj.getClass() ? 1 : 0) != 1) {
                VariableReference other = (VariableReference) obj;
                return this.value.equals(other.value);
            }
            return false;
        }
        i += 29;
        sequenceNext = i % 128;
        return true;
    }

    @Override
    public final int hashCode() {
        int i = sequenceIndex + 9;
        sequenceNext = i % 128;
        if ((i % 2 == 0 ? 1 : 0) != 0) {
            String str = this.value;
            int branch;
            int trap = 36 / 0;
            branch = str != null ? 92 : 27;
            if (branch == 27) {
                return 0;
            }
        } else if ((this.value != null ? 96 : 32) == 32) {
            return 0;
        }
        int hashCode = this.value.hashCode();
        int check = sequenceNext + 49;
        sequenceIndex = check % 128;
        return hashCode;
    }

    // Decodes an obfuscated string literal with a 16-round TEA-style block cipher.
    private static String decrypt(String s, int length) {
        // Pairs of chars are decoded with this class's four key chars over 16 rounds, so the input
        // length must be even and length must not exceed it. The lock keeps another thread from
        // moving BlockCipherState.index during the loop.
        char[] chars = s != null ? s.toCharArray() : null;
        String result;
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
