/*
 * Pairs a string label with an integer code and renders them as the label, a decoded string
 * constant, then the code. The static counters sequence and mark are shared by every Tag and are
 * rewritten modulo 128 on each call, and several methods branch on their parity. toString relies
 * on decodeString, which rebuilds text from pairs of ints by running sixteen Feistel-style rounds
 * over a clone of the static key schedule while holding CipherState's lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.ViewConfiguration;

public final class Tag {
    private static int sequence = 1;
    private static int mark;
    /**
     * Eighteen keys: entries 0 to 15 are XORed into the left half one per round, and entries 16
     * and 17 are XORed into the halves after the last round. decodeString works on a clone, so
     * applyKeys never receives this array.
     */
    private static int[] keySchedule = {-197620667, -376890233, 685167274, -116193273, 1535304787, 1346057056, -2004692288,
            1740643668, 308306139, 1324167777, 807596371, 1842641947, -609210476, 225956100, -617736641, -376083234,
            1763498242, 1813148015};
    private String label;
    private int code;

    private Tag(String label, int code) {
        this.label = label;
        this.code = code;
    }

    /**
     * On the even-parity path this returns a new Tag when Config reports active and null when it
     * does not; label and code are stored as given, with no null check.
     */
    public static Tag create(String label, int code) {
        int step = sequence + 81;
        mark = step % 128;
        if (step % 2 == 0) {
            if (Config.getInstance().isActive()) {
                Tag tag = new Tag(label, code);
                int next = sequence + 13;
                mark = next % 128;
                if (next % 2 == 0) {
                    return tag;
                }
                throw null;
            }
            return null;
        }
        Config.getInstance().isActive();
        throw null;
    }

    public final int getCode() {
        int step = sequence + 67;
        int current = mark = step % 128;
        // The code is read before sequence is rewritten, so the counters never affect the value
        // returned.
        int value = code;
        int next = current + 109;
        sequence = next % 128;
        if (next % 2 != 0) {
            return value;
        }
        throw null;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(label);
        // The length is 1 - (minimum fling velocity >> 16); any velocity below 65536 shifts to 0,
        // so only the first char of the decoded block is kept.
        sb.append(decodeString(new int[]{773187170, -46814613}, 1 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)).intern());
        sb.append(code);
        String text = sb.toString();
        int step = mark + 3;
        sequence = step % 128;
        return text;
    }

    // Block decoder for the embedded string constants, sharing its state in CipherState.
    private static String decodeString(int[] encoded, int length) {
        String result;
        // CipherState.index, left and right are shared static fields, so the lock keeps a second
        // decode from changing them mid-block.
        synchronized (CipherState.lock) {
            char[] block = new char[4];
            // Each int yields two chars, and every pass reads index and index + 1, so encoded
            // needs an even count of ints.
            char[] output = new char[(encoded.length << 1)];
            int[] keys = (int[]) keySchedule.clone();
            CipherState.index = 0;
            while (CipherState.index < encoded.length) {
                block[0] = (char) (encoded[CipherState.index] >> 16);
                block[1] = (char) encoded[CipherState.index];
                block[2] = (char) (encoded[CipherState.index + 1] >> 16);
                block[3] = (char) encoded[CipherState.index + 1];
                CipherState.left = (block[0] << 16) + block[1];
                CipherState.right = (block[2] << 16) + block[3];
                CipherState.applyKeys(keys);
                // Each round XORs a key into left, mixes left through roundFunction into right,
                // then swaps the halves.
                for (int round = 0; round < 16; round++) {
                    CipherState.left ^= keys[round];
                    CipherState.right = CipherState.roundFunction(CipherState.left) ^ CipherState.right;
                    int swap = CipherState.left;
                    CipherState.left = CipherState.right;
                    CipherState.right = swap;
                }
                int swap = CipherState.left;
                CipherState.left = CipherState.right;
                CipherState.right = swap;
                CipherState.right ^= keys[16];
                CipherState.left ^= keys[17];
                block[0] = (char) (CipherState.left >>> 16);
                block[1] = (char) CipherState.left;
                block[2] = (char) (CipherState.right >>> 16);
                block[3] = (char) CipherState.right;
                CipherState.applyKeys(keys);
                output[(CipherState.index << 1)] = block[0];
                output[((CipherState.index << 1) + 1)] = block[1];
                output[((CipherState.index << 1) + 2)] = block[2];
                output[((CipherState.index << 1) + 3)] = block[3];
                // Two ints per block, written at offset index * 2, so block k fills chars 4k to 4k
                // + 3.
                CipherState.index += 2;
            }
            // Trims to length chars; for example two ints decode to four chars, and a length of 1
            // keeps only the first.
            result = new String(output, 0, length);
        }
        return result;
    }
}
