/*
 * Implements an assignment node in the evaluated tree. evaluate resolves the value node against
 * the request and context, stores the plain result in the request under the variable's name, and
 * returns the resolved Variant. toString joins variable, separator and value; equals and hashCode
 * are built from the same two fields. All instances share the static counters and the key
 * schedule, and decodeString shares CipherState under its lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.KeyEvent;

/**
 * A node that resolves its value and stores the result in the request under the variable's
 * name as the key.
 */
public final class Assignment extends ResolvableNode {
    /**
     * sequence and changeCount are static counters that every method advances. Each update takes a
     * value modulo 128, so both stay within 0 to 127.
     */
    private static int sequence = 1;
    private static int changeCount;
    /**
     * Eighteen round keys: the sixteen rounds use entries 0 to 15, and the final whitening uses
     * entries 16 and 17.
     */
    private static int[] keySchedule = {1562300348, 1013770987, 1732300682, -203489425, -277028616, 2057625699, -1235616445,
            248581875, -264695804, -1376325596, 1583330616, -1579970433, 548516627, -51589846, 1366585865, 544537556,
            1584533415, 1409046940};
    /**
     * Both fields may be null; equals and hashCode handle that, but evaluate and toString
     * dereference or print them.
     */
    private VariableReference variable;
    private ResolvableNode value;

    public Assignment(VariableReference variable, ResolvableNode value, Tag tag) {
        super(tag);
        this.variable = variable;
        this.value = value;
    }

    /**
     * Resolving happens before the put, so the stored value is exactly the one returned to the
     * caller. If resolve throws, the request is left unchanged.
     */
    @Override
    public final Variant evaluate(Request request, EvalContext ctx) {
        // With the initial sequence of 1, step is 62, so changeCount becomes 62 and the even
        // branch is taken.
        int step = sequence + 61;
        changeCount = step % 128;
        if (step % 2 == 0) {
            Variant val = this.value.resolve(request, ctx);
            // The key is the variable's name and the stored object is the unwrapped value, not
            // the Variant.
            request.put(this.variable.getValue(), val.getValue());
            return val;
        }
        Variant val = this.value.resolve(request, ctx);
        request.put(this.variable.getValue(), val.getValue());
        throw null;
    }

    @Override
    public final String toString() {
        // The text form is the variable, then a decoded separator, then the value node.
        StringBuilder sb = new StringBuilder();
        sb.append(this.variable);
        sb.append(decodeString(new int[]{1148618748, -1519591798}, 3 - KeyEvent.normalizeMetaState(0)).intern());
        sb.append(this.value);
        String text = sb.toString();
        int step = sequence + 49;
        changeCount = step % 128;
        if (step % 2 == 0) {
            return text;
        }
        throw null;
    }

    /**
     * Two assignments are equal when they are the same class and both variable and value are equal.
     * Each field allows null, which matches only null.
     */
    @Override
    public final boolean equals(Object obj) {
        int step = changeCount + 25;
        sequence = step % 128;
        if (this != obj) {
            if (obj != null && getClass() == obj.getClass()) {
                Assignment other = (Assignment) obj;
                // A variable mismatch ends the check before value is compared.
                if (this.variable != null ? !this.variable.equals(other.variable) : other.variable != null) {
                    return false;
                }
                if (this.value != null) {
                    int next = sequence + 57;
                    changeCount = next % 128;
                    return this.value.equals(other.value);
                }
                if (other.value == null) {
                    int next = changeCount + 55;
                    sequence = next % 128;
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Combines the two field hashes as 31 times the variable hash plus the value hash, with null
     * counting as 0. This matches equals. For example, hashes 2 and 5 give 67.
     */
    @Override
    public final int hashCode() {
        VariableReference variable = this.variable;
        int variableHash;
        if (variable != null) {
            int step = sequence + 79;
            changeCount = step % 128;
            if (step % 2 != 0) {
                variable.hashCode();
                throw null;
            }
            variableHash = variable.hashCode();
        } else {
            int step = sequence + 99;
            changeCount = step % 128;
            variableHash = 0;
        }
        // Multiplying by 31 keeps assignments with swapped field hashes from colliding in most cases.
        int result = variableHash * 31;
        ResolvableNode value = this.value;
        int valueHash = 0;
        if (value != null) {
            int step = changeCount + 119;
            sequence = step % 128;
            valueHash = value.hashCode();
            if (step % 2 == 0) {
                int unused = 55 / 0;
            }
        }
        return result + valueHash;
    }

    /**
     * Exposes the reference used as the storage key in evaluate.
     */
    public final VariableReference getVariable() {
        int current = sequence;
        int step = current + 83;
        changeCount = step % 128;
        if (step % 2 == 0) {
            VariableReference variable = this.variable;
            current += 123;
            changeCount = current % 128;
            if (current % 2 == 0) {
                return variable;
            }
            int unused = 78 / 0;
            return variable;
        }
        throw null;
    }

    // Block decoder for the embedded string constants, sharing its state in CipherState.
    private static String decodeString(int[] encoded, int length) {
        String result;
        // The whole decode runs under CipherState.lock, because index, left and right are shared
        // static fields that concurrent calls would otherwise overwrite.
        synchronized (CipherState.lock) {
            char[] block = new char[4];
            char[] output = new char[(encoded.length << 1)];
            // Works on a clone so that applyKeys cannot alter the static schedule used by later
            // calls.
            int[] keys = (int[]) keySchedule.clone();
            // Each loop pass consumes two ints, one 64-bit block, so the encoded array must have
            // an even length.
            CipherState.index = 0;
            while (CipherState.index < encoded.length) {
                block[0] = (char) (encoded[CipherState.index] >> 16);
                block[1] = (char) encoded[CipherState.index];
                block[2] = (char) (encoded[CipherState.index + 1] >> 16);
                block[3] = (char) encoded[CipherState.index + 1];
                // Each int is split into high and low 16-bit chars and rejoined, giving the two
                // 32-bit halves of the block.
                CipherState.left = (block[0] << 16) + block[1];
                CipherState.right = (block[2] << 16) + block[3];
                CipherState.applyKeys(keys);
                // Each round XORs the left half with the round key, mixes the round function of
                // left into right, and swaps the halves.
                for (int round = 0; round < 16; round++) {
                    CipherState.left ^= keys[round];
                    CipherState.right = CipherState.roundFunction(CipherState.left) ^ CipherState.right;
                    int swap = CipherState.left;
                    CipherState.left = CipherState.right;
                    CipherState.right = swap;
                }
                // This swap cancels the last round's swap, leaving the halves in place for the
                // final key XOR.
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
                // The four chars of block n go to output positions 2n to 2n+3, since index
                // advances by two ints per block.
                output[(CipherState.index << 1)] = block[0];
                output[((CipherState.index << 1) + 1)] = block[1];
                output[((CipherState.index << 1) + 2)] = block[2];
                output[((CipherState.index << 1) + 3)] = block[3];
                CipherState.index += 2;
            }
            // output holds two chars per int; length keeps only the leading chars, dropping any
            // padding of the last block.
            result = new String(output, 0, length);
        }
        return result;
    }
}
