/*
 * Evaluates one identifier by looking it up in the context's root. The key path is built from the
 * normalized identifier and a second decoded segment, and the lookup result is wrapped in a
 * Variant. toString, equals and hashCode all use the normalized identifier alone and ignore the
 * tag. The decode helper turns pairs of ints into text with a sixteen-round keyed transform under
 * a shared lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;

public final class StringNode extends ResolvableNode {

    private String identifier;

    public StringNode(String identifier, Tag tag) {

        super(tag);

        // The identifier is normalized once here, so evaluate, toString, equals and hashCode all
        // see the same form.
        this.identifier = StringUtil.normalize(identifier);
    }

    @Override
    public final Variant evaluate(Request req, EvalContext ctx) {

        Variant result = new Variant(ctx.getRoot()
                .lookup(KeyPath.of(this.identifier, decode(new int[]{}, Color.green(0) + 6).intern())));

        return result;
    }

    @Override
    public final String toString() {

        return this.identifier;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {

            return true;
        }
        else if (obj != null && this.getClass() == obj.getClass()) {

            StringNode stringNode = (StringNode)obj;

            return this.identifier != null ? this.identifier.equals(stringNode.identifier) : stringNode.identifier == null;
        }
        else {

            return false;
        }
    }

    @Override
    public final int hashCode() {

        return this.identifier != null ? this.identifier.hashCode() : 0;
    }

    private static int[] keyWords = {};

    // Decodes an obfuscated string constant with a 16-round block cipher over pairs of ints.
    private static String decode(int[] enc, int length) {
        String decoded;
        synchronized(BlockCipher.lock) {
            char[] r = new char[4];
            // Each pair of ints yields four chars, so the buffer is twice enc.length, and the
            // final string keeps only the first length chars.
            char[] d = new char[enc.length << 1];
            int[] key1 = keyWords.clone();

            BlockCipher.index = 0;
            while (BlockCipher.index < enc.length) {
                r[0] = (char)(enc[BlockCipher.index] >> 16);
                r[1] = (char)enc[BlockCipher.index];
                r[2] = (char)(enc[BlockCipher.index + 1] >> 16);
                r[3] = (char)enc[BlockCipher.index + 1];

                BlockCipher.left = (r[0] << 16) + r[1];
                BlockCipher.right = (r[2] << 16) + r[3];

                // expandKey runs on the key copy before and after each block, so every block sees
                // the key array as the previous calls left it.
                BlockCipher.expandKey(key1);

                // Each round XORs a key word into left, passes the result through transform into
                // right, then swaps the halves. The swap after the loop undoes the last round's
                // swap before key words 16 and 17 are applied.
                for(int i = 0; i < 16; i++) {
                    BlockCipher.right = BlockCipher.transform(BlockCipher.left ^= key1[i]) ^ BlockCipher.right;
                    int swap = BlockCipher.left;
                    BlockCipher.left = BlockCipher.right;
                    BlockCipher.right = swap;
                }

                int swap = BlockCipher.left;
                BlockCipher.left = BlockCipher.right;
                BlockCipher.right = swap;

                BlockCipher.right = swap ^ key1[16];
                BlockCipher.left ^= key1[17];

                r[0] = (char)(BlockCipher.left >>> 16);
                r[1] = (char)BlockCipher.left;
                r[2] = (char)(BlockCipher.right >>> 16);
                r[3] = (char)BlockCipher.right;
                BlockCipher.expandKey(key1);
                // A block's chars start at twice its int index, so the pair at index 2 fills d[4]
                // through d[7].
                d[BlockCipher.index << 1] = r[0];
                d[(BlockCipher.index << 1) + 1] = r[1];
                d[(BlockCipher.index << 1) + 2] = r[2];
                d[(BlockCipher.index << 1) + 3] = r[3];
                BlockCipher.index += 2;
            }

            decoded = new String(d, 0, length);
        }
        return decoded;
    }

}
