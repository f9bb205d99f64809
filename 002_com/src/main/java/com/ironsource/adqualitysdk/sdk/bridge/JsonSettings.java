/*
 * Reads a verified flag, an active flag and a cleaned token string from a JSON object. Each key
 * comes from decode, which runs a char array through CharPermuter together with the static 64-bit
 * key while holding CharPermuter.LOCK. The getters return the stored values and step the static
 * counter and index modulo 128.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.widget.ExpandableListView;

import org.json.JSONObject;

public final class JsonSettings {
    private static int counter = 1;
    private static int index;
    private static long key = -904804507543099369L;
    private boolean verified;
    private boolean active;
    private String token;

    /**
     * json must be non-null. Missing flags read as false under org.json's optBoolean.
     */
    public JsonSettings(JSONObject json) {
        this.verified = json.optBoolean(decode("", -ExpandableListView.getPackedPositionChild(0L)).intern());
        this.active = json.optBoolean(decode("", -TextUtils.indexOf("", '0', 0, 0)).intern());
        this.token = StringUtil.clean(json.optString(decode("", AndroidCharacter.getMirror('0') - 47).intern()));
    }

    public final boolean isVerified() {
        // From counter 1: the first test gives 122, which is even, so it passes. index then
        // becomes 92, which is even, so the flag is returned.
        int i = counter;
        int i2 = i + 121;
        index = i2 % 128;
        if (i2 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        boolean verified = this.verified;
        int i3 = i + 91;
        index = i3 % 128;
        if (i3 % 2 == 0) {
            return verified;
        }
        throw null;
    }

    public final boolean isActive() {
        // From index 0: the first test gives 103, which is odd, so it passes. counter then becomes
        // 23, which is odd, so active is returned.
        int i = index;
        int i2 = i + 103;
        counter = i2 % 128;
        if (i2 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        boolean active = this.active;
        int i3 = i + 23;
        counter = i3 % 128;
        if (i3 % 2 != 0) {
            return active;
        }
        int i4 = 25 / 0;
        return active;
    }

    public final String getToken() {
        // From index 0: counter ends at 121, which is odd, so token is returned.
        int i = index;
        int i2 = i + 69;
        counter = i2 % 128;
        String token = this.token;
        int i4 = i + 121;
        counter = i4 % 128;
        if (i4 % 2 != 0) {
            return token;
        }
        throw null;
    }

    /**
     * Decodes an obfuscated string constant.
     */
    private static String decode(String str, int i) {
        // After CharPermuter.permute, each char from position 4 onward is XORed with one of the
        // first four chars (position k % 4) and with (k - 4) * key, cut to 16 bits. For example,
        // char 5 uses char 1 and 1 * key. The first four chars are dropped from the result.
        char[] cArr = str != null ? str.toCharArray() : null;
        String result;
        synchronized (CharPermuter.LOCK) {
            char[] permute = CharPermuter.permute(key, cArr, i);
            CharPermuter.currentCount = 4;
            while (CharPermuter.currentCount < permute.length) {
                CharPermuter.currentIndex = CharPermuter.currentCount - 4;
                permute[CharPermuter.currentCount] = (char) (permute[CharPermuter.currentCount] ^ (permute[CharPermuter.currentCount % 4] ^ (CharPermuter.currentIndex * key)));
                CharPermuter.currentCount++;
            }
            result = new String(permute, 4, permute.length - 4);
        }
        return result;
    }
}
