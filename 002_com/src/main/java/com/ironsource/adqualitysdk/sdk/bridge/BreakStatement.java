/*
 * Implements a break statement node: evaluating it returns an empty Variant marked as breaking, so
 * an enclosing loop evaluator can stop. toString decodes its text through decryptString, which
 * shares CipherState2 under a lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;

public final class BreakStatement extends Node {
    private static int flowCounter = 1;
    private static int flowState = 0;
    private static long xorKey = -3661776198689270989L;

    @Override
    public final Variant evaluate(Request request, EvalContext evalContext) {
        // The value carried is null; the marker alone signals the break.
        Variant variant = new Variant(null);
        variant.markBreaking();
        int i = flowCounter + 99;
        flowState = i % 128;
        if (i % 2 == 0) {
            return variant;
        }
        throw null;
    }

    public final String toString() {
        int i = flowState + 9;
        flowCounter = i % 128;
        String d = decryptString("", TextUtils.indexOf("", '0') + 28538).intern();
        int i4 = flowCounter + 115;
        flowState = i4 % 128;
        return d;
    }

    private static String decryptString(String encodedText, int secretKey) {
        char[] chars = (char[]) (encodedText != null ? encodedText.toCharArray() : null);
        String result;
        // key and index are shared static fields of CipherState2, so they are written only while
        // the lock is held.
        synchronized (CipherState2.lock) {
            CipherState2.key = secretKey;
            char[] output = new char[chars.length];
            CipherState2.index = 0;
            while (CipherState2.index < chars.length) {
                // Each char is XORed with its index times the key and with the low 16 bits of
                // xorKey, so equal input chars decode differently at different positions.
                output[CipherState2.index] = (char) (int) (chars[CipherState2.index] ^ (CipherState2.index * CipherState2.key) ^ xorKey);
                CipherState2.index++;
            }
            result = new String(output);
        }
        return result;
    }
}
