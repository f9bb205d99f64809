/*
 * Evaluates a binary plus node: both operands are resolved against the same request and context,
 * then joined as text if either value is a String, or otherwise added as numbers. Numeric results
 * take the widest type present, with Double over Long over Integer. getSymbol builds its text
 * through decodeSymbol, which runs under the lock shared in CipherState1 and uses that class's
 * index field as its loop counter.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class AddOperator extends BinaryExpression {
    /**
     * Character table that decodeSymbol copies its working slice from, starting at params[0] for
     * params[1] characters.
     */
    private static char[] encodedChars = {'\u0015'};

    public AddOperator(ResolvableNode resolvableNode, ResolvableNode resolvableNode2, Tag tag) {
        super(resolvableNode, resolvableNode2, tag);
    }

    @Override
    public final Variant evaluate(Request request, EvalContext evalContext) {
        // Left is resolved before right, so any side effects of resolving happen in that order.
        Variant resolve = getLeft().resolve(request, evalContext);
        Variant resolve2 = getRight().resolve(request, evalContext);
        // A String on either side forces concatenation, e.g. "a" and 1 give "a1"; a null value on
        // the other side is appended as "null" by Java string concatenation.
        if (!(resolve.getValue() instanceof String) && !(resolve2.getValue() instanceof String)) {
            Number number = resolve.toNumber();
            Number number2 = resolve2.toNumber();
            // Double wins over every other number type, e.g. Integer 1 plus Double 2.5 gives
            // Double 3.5.
            if ((number instanceof Double) || (number2 instanceof Double)) {
                return new Variant(Double.valueOf(number.doubleValue() + number2.doubleValue()));
            }
            if (!(number instanceof Long) && !(number2 instanceof Long)) {
                // Neither side is Long or Double here, so int addition is used, e.g. 2 + 3 gives
                // Integer 5; int arithmetic wraps on overflow, so 2147483647 + 1 gives
                // -2147483648.
                return new Variant(Integer.valueOf(number.intValue() + number2.intValue()));
            }
            // At least one side is Long and neither is Double, e.g. Long 5 plus Integer 3 gives
            // Long 8.
            return new Variant(Long.valueOf(number.longValue() + number2.longValue()));
        }
        return new Variant(resolve.getValue() + "" + resolve2.getValue());
    }

    @Override
    public final String getSymbol() {
        return decodeSymbol("", false, new int[]{}).intern();
    }

    // Rebuilds an obfuscated string from the character table: bit-driven unfolding,
    // rotation, optional reversal and a final shift, driven by {start, length, shift, rotation}.
    private static String decodeSymbol(String bitText, boolean reverse, int[] params) {
        try {
            byte[] bits = bitText != null ? bitText.getBytes("ISO-8859-1") : null;
            String result;
            // The shared index field is used as the loop counter, so every step runs under the
            // lock to keep concurrent calls from interleaving.
            synchronized (CipherState1.lock) {
                int start = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] source = encodedChars;
                char[] output = new char[length];
                System.arraycopy(source, start, output, 0, length);
                if (bits != null) {
                    char[] unfolded = new char[length];
                    CipherState1.index = 0;
                    char previous = '\0';
                    while (CipherState1.index < length) {
                        if (bits[CipherState1.index] == 1) {
                            // Each output char is the source char doubled, plus the matching bit,
                            // minus the previous output char, so every step depends on the one
                            // before.
                            unfolded[CipherState1.index] = (char) ((output[CipherState1.index] << 1) + 1 - previous);
                        } else {
                            unfolded[CipherState1.index] = (char) ((output[CipherState1.index] << 1) - previous);
                        }
                        previous = unfolded[CipherState1.index];
                        CipherState1.index++;
                    }
                    output = unfolded;
                }
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(output, 0, copy, 0, length);
                    // Left rotation: with length 5 and rotation 2, chars 2..4 move to the front
                    // and chars 0..1 move to the end.
                    int tail = length - rotation;
                    System.arraycopy(copy, 0, output, tail, rotation);
                    System.arraycopy(copy, rotation, output, 0, tail);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    CipherState1.index = 0;
                    while (CipherState1.index < length) {
                        reversed[CipherState1.index] = output[length - CipherState1.index - 1];
                        CipherState1.index++;
                    }
                    output = reversed;
                }
                if (shift > 0) {
                    CipherState1.index = 0;
                    while (CipherState1.index < length) {
                        output[CipherState1.index] = (char) (output[CipherState1.index] - params[2]);
                        CipherState1.index++;
                    }
                }
                result = new String(output);
            }
            return result;
        } catch (Throwable throwable) {
            // Rethrows the original throwable unchanged, so checked exceptions such as
            // UnsupportedEncodingException pass through without being wrapped.
            throw rethrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
