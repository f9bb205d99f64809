/*
 * A leaf node whose evaluation always yields a Variant wrapping null, exposed through one shared
 * instance created in the static initializer. toString builds its text with decryptString, which
 * XORs each char with its index times the given key and with xorKey, under CipherState2's lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;

public final class NullLiteral extends ResolvableNode {
    private static NullLiteral INSTANCE;
    static {
        // initKey runs before the instance is built, so xorKey is set before any decryptString
        // call.
        initKey();
        INSTANCE = new NullLiteral();
    }

    public NullLiteral() {
        super(Tag.create("", -1));
    }

    public static synchronized NullLiteral getInstance() {
        return INSTANCE;
    }

    @Override
    public final Variant evaluate(Request request, EvalContext context) {
        // A new Variant is created on each call, not a cached one.
        return new Variant(null);
    }

    public final String toString() {
        return decryptString("", Color.green(0) + 31907).intern();
    }

    private static String decryptString(String encodedText, int secretKey) {
        char[] chars = (char[]) (encodedText != null ? encodedText.toCharArray() : null);
        String result;
        synchronized (CipherState2.lock) {
            CipherState2.key = secretKey;
            char[] output = new char[chars.length];
            CipherState2.index = 0;
            while (CipherState2.index < chars.length) {
                // The long XOR result is cast to char, so only its low 16 bits reach the output.
                output[CipherState2.index] = (char) (int) (chars[CipherState2.index] ^ (CipherState2.index * CipherState2.key) ^ xorKey);
                CipherState2.index++;
            }
            result = new String(output);
        }
        return result;
    }
    private static long xorKey;

    static void initKey() {
        xorKey = 5855834184601844932L;
    }
}
