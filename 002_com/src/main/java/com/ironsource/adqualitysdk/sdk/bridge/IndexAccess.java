/*
 * Evaluates an indexing node. The right operand is treated as the container and the left operand
 * as the key or index. A JSONObject is read with a String key, and a JSONArray, List or Object[]
 * with a numeric index from toNumber; a Map is read with the raw key. An unsupported container is
 * reported through ErrorLogger and gives a Variant holding null, and any exception during lookup
 * is reported with its cause and also ends in null.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class IndexAccess extends BinaryExpression2 {
    // Counters of the opaque branch checks
    private static int stateIndex = 1;
    private static int guardIndex = 0;
    /**
     * cipherSalt, seedA and cipherKey are XORed into every char that decodeString produces.
     */
    private static long cipherSalt = 0x0;
    private static int seedA = 0x0;
    private static char cipherKey = '\ud9ca';

    public IndexAccess(ResolvableNode a, ResolvableNode b, Tag t) {
        super(a, b, t);
    }

    @Override
    public final Variant evaluate(Request req, EvalContext ctx) {
        int guard = guardIndex + 73;
        stateIndex = guard % 128;
        // The left operand is resolved outside the try, so its failures reach the caller instead
        // of being reported here.
        Variant left = getLeft().resolve(req, ctx);
        Variant arrayValue = null;
        try {
            Variant right = getRight().resolve(req, ctx);

            Object where = right.getValue();

            if ((guard % 2) == 0) {
                throw null;
            }

            if (where instanceof JSONObject) {
                // A non-String key throws ClassCastException, which is caught and reported; a
                // missing key gives null through JSONObject.opt.
                Variant result = new Variant(((JSONObject) where).opt((String) left.getValue()));
                {
                    int next = guardIndex + 11;
                    stateIndex = next % 128;
                }
                return result;
            }

            if (where instanceof JSONArray) {
                // JSONArray.opt returns null for an index out of range, while List.get below
                // throws and reaches the report path; this result is returned after the try.
                arrayValue = new Variant(((JSONArray) where).opt(left.toNumber().intValue()));
            } else {
                if (where instanceof Map) {
                    return new Variant(((Map<?, ?>) where).get(left.getValue()));
                }

                if (where instanceof List) {
                    return new Variant(((List<?>) where).get(left.toNumber().intValue()));
                }

                // A null container fails at getClass, and a primitive array fails the Object[]
                // cast; both are caught and reported.
                if (where.getClass().isArray()) {
                    return new Variant(((Object[]) where)[left.toNumber().intValue()]);
                }

                // No throwable is passed here, since no exception occurred: the message carries
                // this node's text, its operator and the container value.
                ErrorLogger.report(
                        ctx.getTag(),
                        decodeString("", -1 - TextUtils.lastIndexOf("", '0'), (char)(0xF305 + Drawable.resolveOpacity(0, 0)), "\0\0\0\0", "").intern() + this + getOperator() + decodeString("", (ViewConfiguration.getTouchSlop() >> 8) - 80578535, (char)((ViewConfiguration.getTapTimeout() >> 16) + 802), "\0\0\0\0", "").intern() + where, null);
            }
        } catch (Exception e) {
            ErrorLogger.report(ctx.getTag(), decodeString("", ViewConfiguration.getKeyRepeatDelay() >> 16, (char)(0xF305 + (ViewConfiguration.getEdgeSlop() >> 16)), "\0\0\0\0", "").intern() + this + getOperator(), e);
        }
        if (arrayValue != null) {
            int next = stateIndex + 71;
            guardIndex = next % 128;
            if ((next % 2) != 0) {
                throw new ArithmeticException("/ by zero");
            }
            return arrayValue;
        }
        // Reached after either report, so every lookup that fails yields a Variant holding null.
        return new Variant(null);

    }

    // Decodes an obfuscated string constant
    private static String decodeString(final String encodedString, final int shift, final char mask, final String left, final String right) {
        final char[] iv = ((right != null) ? right.toCharArray() : null);
        final char[] modifier = ((left != null) ? left.toCharArray() : null);
        final char[] encoded = ((encodedString != null) ? encodedString.toCharArray() : null);
        // CipherStateB's index and value are shared static fields, so the lock keeps concurrent
        // decodes from overwriting each other's state.
        synchronized (CipherStateB.lock) {
            final char[] SBox = iv.clone();
            final char[] PBox = modifier.clone();
            // right and left must each hold at least four chars, since indexes 0 to 3 are used;
            // mask changes the first state char and shift the third modifier char.
            SBox[0] ^= mask;
            PBox[2] += (char)shift;
            final int len = encoded.length;
            final char[] decoded = new char[len];
            for (CipherStateB.index = 0; CipherStateB.index < len; ++CipherStateB.index) {
                final int a = (CipherStateB.index + 2) % 4;
                final int b = (CipherStateB.index + 3) % 4;
                // The four-slot state is updated for each char, and the new value in slot b is
                // XORed with the input char and the three static fields.
                CipherStateB.value = (char)((SBox[CipherStateB.index % 4] * 32718 + PBox[a]) % 65535);
                PBox[b] = (char)((SBox[b] * 32718 + PBox[a]) / 65535);
                SBox[b] = CipherStateB.value;
                decoded[CipherStateB.index] = (char)(encoded[CipherStateB.index] ^ SBox[b] ^ seedA ^ cipherSalt ^ cipherKey);
            }
            return new String(decoded);
        }
    }
}
