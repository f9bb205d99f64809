/*
 * Implements an expression statement node that wraps one resolvable expression. execute resolves
 * that expression against the request and context, or yields an empty Variant when there is none.
 * toString prints the expression followed by a decoded suffix, or the suffix alone. equals and
 * hashCode use only the wrapped expression, with a null inner compared and hashed as 0, so the two
 * agree. decodeString shares FeistelCipher under its lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public class ExpressionStatement extends Node {
    private static int[] keyTable = {};
    /**
     * The inner expression may be null, and every method has a branch for that case.
     */
    private ResolvableNode inner;

    public ExpressionStatement(ResolvableNode inner) {
        this.inner = inner;
    }

    /**
     * Package-private access to the wrapped expression for other nodes in this package.
     */
    final ResolvableNode getInner() {
        return this.inner;
    }

    /**
     * @see com.ironsource.adqualitysdk.sdk.bridge.Node#execute(com.ironsource.adqualitysdk.sdk.bridge.Request, com.ironsource.adqualitysdk.sdk.bridge.EvalContext)
     */
    @Override
    public Variant execute(Request request, EvalContext context) {
        // The statement's result is the expression's own Variant, so any markers set while
        // resolving it pass through unchanged.
        return (this.inner != null) ? this.inner.resolve(request, context) : new Variant(null);
    }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Both branches decode the same int pair, so the suffix is identical with or without an
        // inner expression.
        return (this.inner != null) ? (this.inner + ExpressionStatement.decodeString(
                new int[] {-1357560315, -1808395011}, 1).intern()) :
                ExpressionStatement.decodeString(new int[] {-1357560315, -1808395011}, 1).intern();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (other == null || this.getClass() != other.getClass()) {
            return false;
        }

        ExpressionStatement that = (ExpressionStatement) other;
        // Requiring the exact same class means an instance of a subclass never equals a plain
        // ExpressionStatement, even when the inner expressions match.
        return this.inner != null
                ? this.inner.equals(that.inner)
                : that.inner == null;
    }

    @Override
    public int hashCode() {
        // Equal statements share an inner, or both have null, so they hash alike.
        return (this.inner != null) ? this.inner.hashCode() : 0;
    }

    private static String decodeString(int[] input, int length) {
        char[] output;
        int[] key;
        synchronized (FeistelCipher.lock) {
            char[] ints = new char[4];
            output = new char[input.length << 1];
            key = (int[]) keyTable.clone();
            // Two ints form one block, split into four chars and rejoined as left and right
            // halves. The block then gets sixteen rounds of key XOR, round function and swap, and
            // finally the key XORs at entries 16 and 17.
            for (FeistelCipher.index = 0; FeistelCipher.index < input.length; FeistelCipher.index += 2) {
                ints[0] = (char) ((input[FeistelCipher.index]) >> 16);
                ints[1] = (char) ((input[FeistelCipher.index]));
                ints[2] = (char) ((input[FeistelCipher.index + 1]) >> 16);
                ints[3] = (char) ((input[FeistelCipher.index + 1]));

                FeistelCipher.left = (ints[0] << 16) + ints[1];
                FeistelCipher.right = (ints[2] << 16) + ints[3];

                FeistelCipher.transform(key);
                for (int i = 0; i < 16; ++i) {
                    FeistelCipher.left ^= key[i];
                    FeistelCipher.right ^= FeistelCipher.round(FeistelCipher.left);
                    int temp = FeistelCipher.left;
                    FeistelCipher.left = FeistelCipher.right;
                    FeistelCipher.right = temp;
                }
                // undo the last round's swap
                int temp = FeistelCipher.left;
                FeistelCipher.left = FeistelCipher.right;
                FeistelCipher.right = temp;
                FeistelCipher.right ^= key[16];
                FeistelCipher.left ^= key[17];

                // transform output back to characters
                ints[0] = (char) ((FeistelCipher.left) >>> 16);
                ints[1] = (char) ((FeistelCipher.left));
                ints[2] = (char) ((FeistelCipher.right) >>> 16);
                ints[3] = (char) ((FeistelCipher.right));

                FeistelCipher.transform(key);
                output[FeistelCipher.index << 1] = ints[0];
                output[(FeistelCipher.index << 1) + 1] = ints[1];
                output[(FeistelCipher.index << 1) + 2] = ints[2];
                output[(FeistelCipher.index << 1) + 3] = ints[3];
            }
        }
        return new String(output, 0, length);
    }
}
