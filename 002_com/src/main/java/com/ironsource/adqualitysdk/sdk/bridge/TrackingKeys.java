/*
 * Holds three strings decoded once per instance (prefix, suffix and tag) and builds keys by
 * joining one of them to a caller's string with a decoded separator in concat. decryptString needs
 * the four static key chars, which initKeys sets from the static initializer before the first
 * decode. The stateCounter and stateIndex fields are shared by every instance and method, kept
 * modulo 128, and their parity picks branches.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.AudioTrack;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;

public final class TrackingKeys {
    private static int stateCounter = 1;
    private static int stateIndex;
    /**
     * keyA to keyD feed every decode round and must be set by initKeys before decryptString first
     * runs.
     */
    private static char keyC;
    private static char keyB;
    private static char keyD;
    private static char keyA;
    private String prefix;
    private String suffix;
    private String tag;

    // Decodes the characters pairwise with 16 rounds of a TEA-like block cipher.
    private static String decryptString(String str, int length) {
        char[] cArr;
        if (str != null) {
            cArr = str.toCharArray();
        } else {
            cArr = null;
        }
        String decrypted;
        // The lock protects the shared index in BlockDecoderState, which serves as the loop
        // cursor.
        synchronized (BlockDecoderState.lock) {
            char[] result = new char[cArr.length];
            BlockDecoderState.index = 0;
            char[] temp = new char[2];
            // The input is consumed two chars at a time, so its length must be even.
            while (BlockDecoderState.index < cArr.length) {
                temp[0] = cArr[BlockDecoderState.index];
                temp[1] = cArr[BlockDecoderState.index + 1];
                // sum starts at 58224 and falls by 40503 each round: 58224, then 17721, then
                // -22782. It is used as an int, and only the final char casts truncate.
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    char high = temp[1];
                    char low = temp[0];
                    // The second char is updated first, from the first char with keyB and keyA.
                    // The first char is then updated from the new second char with keyC and keyD,
                    // so these two steps must stay in this order.
                    char updatedHigh = (char) (high - (low + sum ^ (low << 4) + keyB ^ (low >>> 5) + keyA));
                    temp[1] = updatedHigh;
                    int mixed = updatedHigh + sum ^ (updatedHigh << 4) + keyC;
                    temp[0] = (char) (low - ((updatedHigh >>> 5) + keyD ^ mixed));
                    sum -= 40503;
                }
                result[BlockDecoderState.index] = temp[0];
                result[BlockDecoderState.index + 1] = temp[1];
                BlockDecoderState.index += 2;
            }
            // Only the first length chars are kept, which lets the caller pass the real text
            // length apart from the even-sized buffer.
            decrypted = new String(result, 0, length);
        }
        return decrypted;
    }

    public static String getSeparator() {
        // The static getTouchSlop shifted right by 8 is 0 for any slop below 256, so the odd
        // branch decodes 15 chars.
        int i = (stateIndex + 87) % 128;
        stateCounter = i;
        String tmp;
        if (i % 2 == 0) {
            tmp = decryptString("", (ViewConfiguration.getTouchSlop() * 31) * 112);
        } else {
            tmp = decryptString("", (ViewConfiguration.getTouchSlop() >> 8) + 15);
        }
        return tmp.intern();
    }

    public TrackingKeys() {
        float minVolume = AudioTrack.getMinVolume();
        // The minimum volume is 0.0, so the length is 35. makeMeasureSpec(0, 0) and
        // complexToFraction(0, ...) are also 0, so all three fields decode 35 chars.
        this.prefix = decryptString("", (minVolume > 0.0f ? 1 : minVolume == 0.0f ? 0 : -1) + 35).intern();
        this.suffix = decryptString("", View.MeasureSpec.makeMeasureSpec(0, 0) + 35).intern();
        float fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
        this.tag = decryptString("", (fraction > 0.0f ? 1 : fraction == 0.0f ? 0 : -1) + 35).intern();
        // Gravity.getAbsoluteGravity(0, 0) is 0, giving length 15, and the result is discarded.
        decryptString("", 15 - Gravity.getAbsoluteGravity(0, 0)).intern();
    }

    public final String getPrefix() {
        // Advances stateCounter and stateIndex, and only an odd step followed by an even next
        // returns the stored prefix.
        int step = stateIndex + 71;
        int next = step % 128;
        stateCounter = next;
        if (step % 2 != 0) {
            String value = this.prefix;
            next += 115;
            stateIndex = next % 128;
            if (next % 2 == 0) {
                return value;
            }
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }
        try {
            ((TrackingKeys) null).superHashCode();
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    static {
        // Must come before the decode below, because decryptString reads the keys it sets.
        initKeys();
        long timeout = ViewConfiguration.getGlobalActionKeyTimeout();
        // A positive timeout gives length 15, and the result is only interned.
        decryptString("", 16 - (timeout < 0L ? -1 : timeout == 0L ? 0 : 1)).intern();
        int step = stateCounter + 125;
        stateIndex = step % 128;
        if (step % 2 != 0) {
            try {
                int unused = 17 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    public final String withPrefix(String s) {
        int i = stateIndex + 107;
        stateCounter = i % 128;
        if (i % 2 != 0) {
            // Joins prefix, separator and s when the step is odd.
            String result = concat(this.prefix, s);
            int next = stateIndex + 21;
            stateCounter = next % 128;
            if (next % 2 != 0) {
                return result;
            }
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }
        concat(this.prefix, s);
        try {
            ((TrackingKeys) null).superHashCode();
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    public final String withSuffix(String s) {
        int i = stateCounter + 33;
        stateIndex = i % 128;
        boolean z = i % 2 != 0;
        String result;
        if (z) {
            // Both branches join suffix, separator and s through concat.
            result = concat(this.suffix, s);
            try {
                int unused = 88 / 0;
            } catch (Throwable th) {
                throw th;
            }
        } else {
            result = concat(this.suffix, s);
        }
        return result;
    }

    /**
     * Builds head + separator + tail, with a null head or tail treated as empty. For example,
     * concat("a", null) gives "a" followed by the separator.
     */
    private static String concat(String head, String tail) {
        StringBuilder sb = new StringBuilder();
        String headText;
        if (head != null) {
            headText = head;
            stateCounter = (stateIndex + 113) % 128;
        } else {
            headText = "";
            stateIndex = (stateCounter + 25) % 128;
        }
        // Process.myTid() >> 22 is 0 for thread ids below 4194304, so the separator is a single
        // decoded char.
        StringBuilder append = sb.append(headText).append(decryptString("", (android.os.Process.myTid() >> 22) + 1).intern());
        String tailText;
        if (tail != null) {
            tailText = tail;
            int base = stateIndex;
            stateCounter = (base + 27) % 128;
            stateCounter = (base + 15) % 128;
        } else {
            tailText = "";
        }
        return append.append(tailText).toString();
    }

    public final String getTag() {
        // Advances both shared counters and returns the tag decoded in the constructor.
        stateIndex = (stateCounter + 5) % 128;
        String tag = this.tag;
        stateCounter = (stateIndex + 15) % 128;
        return tag;
    }

    /**
     * Sets the four chars that decryptString mixes into every round.
     */
    static void initKeys() {
        keyB = 782;
        keyD = 25122;
        keyA = 36585;
        keyC = 38551;
    }

    /**
     * Calls Object.hashCode directly, so any override is skipped.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
