/*
 * A dispatcher callback that turns a list of events into a node by calling the dispatcher. call
 * delegates to resolveNode, which passes on only VariableReference or Assignment results. Any
 * other result is reported back to the dispatcher, and call then returns null. The report message
 * is decoded by a 16-round block decoder. The decoder works on a copy of this class's key schedule
 * and holds CipherState.lock, because its working values live in statics shared with other
 * decoders.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.ImageFormat;

import java.util.List;

/**
 * Dispatcher callback that builds a node from a list of events. It keeps the node only when it is
 * a VariableReference or an Assignment.
 */
final class VariableOrAssignmentCallback implements Dispatcher.Callback {
    /**
     * Set once in the constructor. It builds nodes through createNode, and access$39500 receives
     * the rejection reports.
     */
    private Dispatcher dispatcher;
    private static int sequence;
    private static int counter = 1;
    /**
     * Eighteen entries. The round loop uses indices 0 to 15, and indices 16 and 17 are xored in
     * once after the rounds.
     */
    private static int[] keySchedule = {-1725628108, 424070088, -1090050379, 744957805, 462670042, 689632122, -166721887,
            -1615194568, 1676935471, 1869739767, 759447013, -2123605204, 749831411, 1117207770, -775948429, -2021040483,
            -1905845297, 1155932652};

    VariableOrAssignmentCallback(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public final Object call(List list) {
        int step = sequence + 49;
        counter = step % 128;
        if (step % 2 != 0) {
            ResolvableNode resolveNode = resolveNode(list);
            int next = sequence + 81;
            counter = next % 128;
            return resolveNode;
        }
        resolveNode(list);
        throw null;
    }

    /**
     * A VariableReference or an Assignment is returned unchanged. Any other node, including null,
     * is reported to the dispatcher with a decoded message followed by the node's text, and then
     * null is returned.
     */
    private ResolvableNode resolveNode(List<Event> list) {
        int step = sequence + 83;
        counter = step % 128;
        ResolvableNode createNode;
        if (step % 2 != 0) {
            // createNode runs exactly once per call. Both type checks then test that single
            // result, so building a node has no repeated side effects.
            createNode = this.dispatcher.createNode(list);
            if (createNode instanceof VariableReference) {
                return createNode;
            }
        } else {
            createNode = this.dispatcher.createNode(list);
            boolean isReference = createNode instanceof VariableReference;
            int unused = 77 / 0;
            if (isReference) {
                return createNode;
            }
        }
        // Assignment is tested only after VariableReference has failed. A null node fails both
        // instanceof tests, so it is reported too. StringBuilder.append then writes the text null
        // after the message.
        if (!(createNode instanceof Assignment)) {
            // The message length is 30 minus the bits per pixel of format 0. The 16 encoded ints
            // decode to 32 chars, so the length must stay at or below 32.
            Dispatcher.access$39500(this.dispatcher, new StringBuilder().append(decodeString(new int[]{841418645, 23929570,
                    -1968365686, 1673506382, -1607452280, -973036912, -1967077084, -1960504184,
                    427993691, -231306254, 765448791, 1788391070, 1115078771, 300731995,
                    -1358450577, -440481310}, 30 - ImageFormat.getBitsPerPixel(0)).intern()).append(createNode).toString());
            // After the report, the caller receives null, so callers must handle a missing node.
            int next = sequence + 41;
            counter = next % 128;
            if (next % 2 != 0) {
                return null;
            }
            throw null;
        }
        return createNode;
    }

    // Block decoder for the embedded string constants, sharing its state in CipherState.
    private static String decodeString(int[] encoded, int length) {
        // Each pair of ints is one 64-bit block. Each int is split into its high and low 16 bits
        // as chars, so the output holds two chars per input int. The array must have an even
        // length, because each pass reads encoded[index + 1]. length must not exceed twice
        // encoded.length. For example, 16 ints give 8 blocks and 32 output chars.
        String result;
        synchronized (CipherState.lock) {
            char[] block = new char[4];
            char[] output = new char[(encoded.length << 1)];
            // Uses a copy of the key table so that applyKeys never changes this class's schedule
            // between calls.
            int[] keys = (int[]) keySchedule.clone();
            CipherState.index = 0;
            while (CipherState.index < encoded.length) {
                // The shift is arithmetic, but the char cast keeps only the low 16 bits of the
                // shifted value. That is exactly the int's high half, so the sign of the input has
                // no effect.
                block[0] = (char) (encoded[CipherState.index] >> 16);
                block[1] = (char) encoded[CipherState.index];
                block[2] = (char) (encoded[CipherState.index + 1] >> 16);
                block[3] = (char) encoded[CipherState.index + 1];
                // Recombines the two chars into the original 32-bit value. The chars are unsigned,
                // so the low half never carries into the high half.
                CipherState.left = (block[0] << 16) + block[1];
                CipherState.right = (block[2] << 16) + block[3];
                CipherState.applyKeys(keys);
                // Each round xors the left half with a round key, mixes roundFunction(left) into
                // the right half, and swaps the halves.
                for (int round = 0; round < 16; round++) {
                    CipherState.left ^= keys[round];
                    CipherState.right = CipherState.roundFunction(CipherState.left) ^ CipherState.right;
                    int swap = CipherState.left;
                    CipherState.left = CipherState.right;
                    CipherState.right = swap;
                }
                // The final swap cancels the swap made by the last round before the closing keys
                // are applied.
                int swap = CipherState.left;
                CipherState.left = CipherState.right;
                CipherState.right = swap;
                CipherState.right ^= keys[16];
                CipherState.left ^= keys[17];
                // Splits the 32-bit halves back into 16-bit chars in left-then-right order. This
                // matches how they were read from the input.
                block[0] = (char) (CipherState.left >>> 16);
                block[1] = (char) CipherState.left;
                block[2] = (char) (CipherState.right >>> 16);
                block[3] = (char) CipherState.right;
                CipherState.applyKeys(keys);
                // index advances by 2 ints per block. index << 1 is therefore the char position of
                // the block, and the four chars land at positions 2 * index to 2 * index + 3.
                output[(CipherState.index << 1)] = block[0];
                output[((CipherState.index << 1) + 1)] = block[1];
                output[((CipherState.index << 1) + 2)] = block[2];
                output[((CipherState.index << 1) + 3)] = block[3];
                CipherState.index += 2;
            }
            // Only the first length chars are kept, so padding chars from the last block can be
            // dropped.
            result = new String(output, 0, length);
        }
        return result;
    }
}
