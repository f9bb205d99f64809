/*
 * Implements a continue statement node: execute returns an empty Variant marked as continuing,
 * which lets a loop evaluator skip to its next pass. toString decodes its text with a 16-round
 * block routine that works on pairs of 16-bit chars using four char keys. The decoder shares
 * BlockState under its lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class ContinueStatement extends Node {
    /**
     * @see com.ironsource.adqualitysdk.sdk.bridge.Node#execute(com.ironsource.adqualitysdk.sdk.bridge.Request, com.ironsource.adqualitysdk.sdk.bridge.EvalContext)
     */
    @Override
    public final Variant execute(Request request, EvalContext context) {
        // The marker alone carries the meaning; the value stays null.
        Variant result = new Variant(null);
        result.markContinuing();
        return result;
    }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public final String toString() {
        return ContinueStatement.decodeString("", 9).intern();
    }

    private static char keyC = '\u5dfa';
    private static char keyD = '\u4e21';
    private static char keyA = '\u8570';
    private static char keyB = '\ubef2';

    private static String decodeString(String chars, int length) {
        char[] input = (chars != null)
                ? chars.toCharArray()
                : null;

        String decrypted;
        // BlockState.index is a shared static field, so the loop runs only while the lock is held.
        synchronized (BlockState.lock) {

            char[] output = new char[input.length];
            char[] block = new char[2];
            // Chars are taken in pairs, so the input needs an even length.
            for (BlockState.index = 0; BlockState.index < input.length; BlockState.index += 2) {
                block[0] = input[BlockState.index];
                block[1] = input[BlockState.index + 1];
                // 16 decryption rounds over each pair of chars
                int sum = 0xE370;
                // Each round undoes one round in reverse: it first recovers block[1] from block[0]
                // and sum, then block[0] from the new block[1]. All results are cut to 16 bits by
                // the char casts.
                for (int i = 0; i < 16; ++i) {
                    char c1 = block[1];
                    char c0 = block[0];
                    char temp = (char) (c1 - ((c0 + sum) ^ ((c0 << 4) + keyB ^ (c0 >>> 5) + keyD)));
                    block[1] = temp;
                    char x = block[1];
                    char y = block[0];
                    char addition = (char) ((x << 4) + keyC);
                    char xord = (char) ((x + sum) ^ addition);
                    block[0] = (char) (y - (((x >>> 5) + keyA) ^ xord));
                    sum -= 0x9E37;
                }
                output[BlockState.index] = block[0];
                output[BlockState.index + 1] = block[1];
            }
            decrypted = new String(output, 0, length);
        }

        return decrypted;
    }
}
