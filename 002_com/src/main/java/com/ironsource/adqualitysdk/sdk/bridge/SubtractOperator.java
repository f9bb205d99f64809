/*
 * Subtracts two numbers for a node whose two operands are handled by NumberCodecBase, and supplies
 * the node's symbol text. In compute, the result type follows the operands: Double if either is a
 * Double, otherwise Long if either is a Long, otherwise Integer. getSymbol gets its text by
 * running one fixed pair of ints through decodeTag, a 16-round Feistel routine keyed by keyTable.
 * The static stateIndex and stateSeed counters are shared by all instances and change on every
 * call.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;

public final class SubtractOperator extends NumberCodecBase {
    /**
     * Eighteen words: indices 0 to 15 serve as round subkeys, and 16 and 17 are applied once after
     * the rounds.
     */
    private static int[] keyTable = { -1186978647, -476259052, -1458415603, 344177526, 881162179, 200875563, 227991177, -1967798659, -1252224066, -726523376, -901259607, -1852958550, -1465556894, -834299527, -748811432, -550697464, 852799433, -313560591};
    private static int stateIndex = 1;
    private static int stateSeed = 0;

    public SubtractOperator(ResolvableNode left, ResolvableNode right, Tag tag) {
        super(left, right, tag);
    }

    /**
     * Reads cipherBlocks two ints at a time, so its length must be even. Each pair yields four
     * chars, and valueLength must not exceed twice the array length. For example, a two-int array
     * gives four chars, and valueLength 1 keeps only the first.
     */
    private static String decodeTag(final int[] cipherBlocks, final int valueLength) {
        // BlockCipher.index, left and right are static fields, so the lock keeps concurrent calls
        // from overwriting each other's working state.
        synchronized (BlockCipher.lock) {
            final char[] clear = new char[4];
            final char[] aggregated = new char[cipherBlocks.length << 1];
            final int[] local = keyTable.clone();
            BlockCipher.index = 0;
            while (BlockCipher.index < cipherBlocks.length) {
                // split two 32-bit blocks into 4 chars (big-endian)
                clear[0] = (char) (cipherBlocks[BlockCipher.index] >> 16);
                clear[1] = (char) cipherBlocks[BlockCipher.index];
                clear[2] = (char) (cipherBlocks[BlockCipher.index + 1] >> 16);
                clear[3] = (char) cipherBlocks[BlockCipher.index + 1];
                // Chars are unsigned, so adding the low char rebuilds the original 32-bit word
                // without sign extension.
                BlockCipher.left  = (clear[0] << 16) + clear[1];
                BlockCipher.right = (clear[2] << 16) + clear[3];
                BlockCipher.expandKey(local);
                // 16 Feistel rounds
                for (int round = 0; round < 16; round++) {
                    // Each round XORs the subkey into left, passes the result through feistel,
                    // folds that into right, then swaps the halves.
                    BlockCipher.right = BlockCipher.feistel(BlockCipher.left ^= local[round]) ^ BlockCipher.right;
                    final int swap = BlockCipher.left;
                    BlockCipher.left = BlockCipher.right;
                    BlockCipher.right = swap;
                }
                // undo last swap & apply output whitening, then pack
                int swap;
                // Swaps the halves back after the sixteenth round, then mixes the last two table
                // words into right and left.
                swap = BlockCipher.left;
                BlockCipher.left = BlockCipher.right;
                BlockCipher.right = swap;
                BlockCipher.right ^= local[16];
                BlockCipher.left ^= local[17];
                swap = BlockCipher.left;
                int ts = BlockCipher.right;
                clear[0] = (char) (BlockCipher.left >>> 16);
                clear[1] = (char) BlockCipher.left;
                clear[2] = (char) (BlockCipher.right >>> 16);
                clear[3] = (char) BlockCipher.right;
                BlockCipher.expandKey(local);
                final int indexClone = BlockCipher.index;
                // index advances by two per pair, so pair index i fills output chars 2i through
                // 2i+3; index 0 fills positions 0 to 3.
                aggregated[indexClone << 1] = clear[0];
                aggregated[(indexClone << 1) + 1] = clear[1];
                aggregated[(indexClone << 1) + 2] = clear[2];
                aggregated[(indexClone << 1) + 3] = clear[3];
                BlockCipher.index += 2;
            }
            return new String(aggregated, 0, valueLength);
        }
    }

    @Override
    public final Number compute(Number left, Number right) {
        stateSeed = (stateIndex + 21) % 128;
        if ((stateIndex + 21) % 2 == 0) {
            if ((left instanceof Double) || (right instanceof Double)) {
                return Double.valueOf(left.doubleValue() - right.doubleValue());
            }
            if (!(left instanceof Long)) {
                stateSeed = (stateIndex + 69) % 128;
                if ((stateIndex + 69) % 2 != 0) {
                    boolean rightIsLong = right instanceof Long;
                    int ignored = 85 / 0;
                    if (rightIsLong) {
                        return Long.valueOf(left.longValue() - right.longValue());
                    }
                } else if (right instanceof Long) {
                    return Long.valueOf(left.longValue() - right.longValue());
                }
                // Int subtraction wraps on overflow: Integer.MIN_VALUE minus 1 yields
                // Integer.MAX_VALUE.
                Integer valueOf = Integer.valueOf(left.intValue() - right.intValue());
                stateSeed = (stateIndex + 117) % 128;
                return valueOf;
            }
            // A Long left operand with an Integer right operand, such as 7L and 2, gives Long 5.
            return Long.valueOf(left.longValue() - right.longValue());
        }
        super.hashCode();
        throw null;
    }

    @Override
    public final String getSymbol() {
        stateSeed = (stateIndex + 55) % 128;
        // Color.blue keeps the low eight bits, so the first branch passes length 1 % 1 = 0 and the
        // second passes 1 - 0 = 1.
        String decodeTag = ((stateIndex + 55) % 2 != 0
                ? decodeTag(new int[]{2116328613, -899568393}, 1 % Color.blue(1))
                : decodeTag(new int[]{2116328613, -899568393}, 1 - Color.blue(0))).intern();
        stateIndex = (stateSeed + 47) % 128;
        if ((stateSeed + 47) % 2 != 0) {
            return decodeTag;
        } else {
            super.hashCode();
            throw null;
        }
    }
}
