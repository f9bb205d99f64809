/*
 * Holds a name, url, host and path read as strings from a JSON object, plus an enabled flag, and
 * hands them back through getters. The constructor looks up each value under a key built by
 * decode, which maps characters through the static keyTable while holding CipherState3.lock. Each
 * getter also writes a new index from the static counter modulo 128 and branches on its parity, so
 * that state is shared by every instance and call.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import org.json.JSONObject;

public final class AdInfo2 {
    private String name;
    private String url;
    private String host;
    private String path;
    private boolean enabled;
    /**
     * Static pair that the getters step modulo 128; counter starts at 1 and index at 0.
     */
    private static int counter = 1;
    private static int index;
    /**
     * useSecondKey is tested before useFirstKey in decode, so while it is true the byte branch
     * runs whatever useFirstKey holds.
     */
    private static boolean useFirstKey = true;
    private static int keyOffset = 156;
    private static boolean useSecondKey = true;
    private static char[] keyTable = {};

    /**
     * With a null json every field keeps its default: null strings and false. Otherwise org.json's
     * optString gives "" for a missing key and optBoolean gives false.
     */
    public AdInfo2(JSONObject json) {
        if (json != null) {
            // Each key lookup passes decode its own offset, built from a platform call.
            int doubleTapOffset = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 127;
            this.name = json.optString(decode(doubleTapOffset, (String) null, (int[]) null, "").intern());
            int tapOffset = (ViewConfiguration.getTapTimeout() >> 16) + 127;
            this.url = json.optString(decode(tapOffset, (String) null, (int[]) null, "").intern());
            int alpha = 127 - Color.alpha(0);
            this.host = json.optString(decode(alpha, (String) null, (int[]) null, "").intern());
            int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0) + 127;
            this.path = json.optString(decode(makeMeasureSpec, (String) null, (int[]) null, "").intern());
            int packedPositionGroup = 127 - ExpandableListView.getPackedPositionGroup(0L);
            this.enabled = json.optBoolean(decode(packedPositionGroup, (String) null, (int[]) null, "").intern());
        }
    }

    public final String getName() {
        // From the starting counter of 1: i is 62, so index becomes 62, the even branch returns
        // name and counter becomes (62 + 65) % 128 = 127.
        int i = counter + 61;
        int i1 = i % 128;
        index = i1;
        String str;
        if (i % 2 == 0) {
            str = this.name;
        } else {
            str = this.name;
            int i2 = 17 / 0;
        }
        int i3 = i1 + 65;
        counter = i3 % 128;
        return str;
    }

    public final String getUrl() {
        // From counter 1: i is 76, which is even, so url is returned and index becomes 76. Counter
        // is left as it was.
        int i = counter + 75;
        index = i % 128;
        if (i % 2 == 0) {
            return this.url;
        }
        throw null;
    }

    public final String getHost() {
        // From counter 1: index becomes 100 and counter becomes 103, which is odd, so host is
        // returned.
        int i = counter + 99;
        int i1 = index = i % 128;
        String host = this.host;
        int i3 = i1 + 3;
        counter = i3 % 128;
        if (i3 % 2 != 0) {
            return host;
        }
        throw null;
    }

    public final String getPath() {
        // From counter 1: i is 126, which is even, so the outer test passes. Then counter becomes
        // (126 + 119) % 128 = 117, which is odd, so path is returned.
        int i = counter + 125;
        int i1 = i % 128;
        index = i1;
        if ((i % 2 != 0 ? '\t' : 'O') != '\t') {
            String path = this.path;
            int i2 = i1 + 119;
            counter = i2 % 128;
            if ((i2 % 2 == 0 ? 31 : 'Q') != 31) {
                return path;
            }
            throw null;
        }
        ((Object) null).hashCode();
        throw null;
    }

    public final boolean isEnabled() {
        // From counter 1: i is 38, which is even, so index becomes 38. Then counter becomes 113,
        // which is odd, so the flag is returned.
        int i = counter + 37;
        int i1 = i % 128;
        index = i1;
        if (i % 2 == 0) {
            boolean enabled = this.enabled;
            int i2 = i1 + 75;
            counter = i2 % 128;
            if (!(i2 % 2 == 0)) {
                return enabled;
            }
            throw null;
        }
        throw null;
    }

    /**
     * Decodes an obfuscated string constant.
     */
    private static String decode(int i, String str, int[] iArr, String str2) {
        // The output has one char per input element, read in reverse order. For a 3-long input,
        // output[0] comes from input[2]. In the byte branch the offset i is added before indexing
        // keyTable; in the char and int branches it is subtracted. keyOffset is then taken off the
        // looked-up value. The lock is needed because CipherState3.length and CipherState3.index
        // are static and change during the loop.
        try {
            byte[] bArr = str2 != null ? str2.getBytes("") : null;
            char[] charArray = str != null ? str.toCharArray() : null;
            synchronized (CipherState3.lock) {
                char[] cArr = keyTable;
                int i2 = keyOffset;
                if (useSecondKey) {
                    CipherState3.length = bArr.length;
                    char[] cArr2 = new char[CipherState3.length];
                    CipherState3.index = 0;
                    while (CipherState3.index < CipherState3.length) {
                        cArr2[CipherState3.index] = (char) (cArr[bArr[(CipherState3.length - 1) - CipherState3.index] + i] - i2);
                        CipherState3.index++;
                    }
                    return new String(cArr2);
                } else if (useFirstKey) {
                    CipherState3.length = charArray.length;
                    char[] cArr3 = new char[CipherState3.length];
                    CipherState3.index = 0;
                    while (CipherState3.index < CipherState3.length) {
                        cArr3[CipherState3.index] = (char) (cArr[charArray[(CipherState3.length - 1) - CipherState3.index] - i] - i2);
                        CipherState3.index++;
                    }
                    return new String(cArr3);
                } else {
                    CipherState3.length = iArr.length;
                    char[] cArr4 = new char[CipherState3.length];
                    CipherState3.index = 0;
                    while (CipherState3.index < CipherState3.length) {
                        cArr4[CipherState3.index] = (char) (cArr[iArr[(CipherState3.length - 1) - CipherState3.index] - i] - i2);
                        CipherState3.index++;
                    }
                    return new String(cArr4);
                }
            }
        } catch (Throwable th) {
            // Any failure, including a checked exception from getBytes, leaves unwrapped through
            // sneakyThrow.
            throw sneakyThrow(th);
        }
    }

    /**
     * Rethrows the given throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type variable lets a checked Throwable be thrown without a throws
        // clause. The RuntimeException return type lets callers write throw sneakyThrow(th).
        throw (T) thrown;
    }
}
