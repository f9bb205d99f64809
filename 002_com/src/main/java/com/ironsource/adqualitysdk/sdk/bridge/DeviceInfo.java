/*
 * Holds the device identification data: an identifier and its type, an alternate identifier, a
 * token, enabled and limited flags, a string map of extras, and a done flag. The constructor fills
 * the alternate identifier from an encoded literal via decrypt and sets the other defaults. After
 * that, the fields change only through the setters and markDone. Each accessor also advances the
 * static counters lastState and stateIndex, which are kept in 0..127 by modulo 128, are shared by
 * all instances, and carry no device data.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;

import com.ironsource.adqualitysdk.sdk.ISAdQualityDeviceIdType;

import java.util.HashMap;
import java.util.Map;

public final class DeviceInfo {
    /**
     * Four 16-bit key words used only by decrypt: keyA and keyB mix into the high char of each
     * pair, and keyC and keyD mix into the low char.
     */
    private static char keyA = '\u41e0';
    private static char keyB = '\u2ee7';
    private static char keyC = '\u2b4b';
    private static char keyD = '\u20d7';
    /**
     * Both counters are static, so calls on any instance move the same pair, and nothing in this
     * class reads them except the accessors.
     */
    private static int lastState;
    private static int stateIndex = 1;
    private ISAdQualityDeviceIdType deviceIdType;
    /**
     * deviceId and token start as empty strings, so their getters return non-null until a setter
     * stores null.
     */
    private String deviceId = "";
    private String alternateId;
    private boolean enabled;
    private String token = "";
    private boolean limited;
    private Map<String, String> extras;
    private boolean done;

    public DeviceInfo() {
        // The decoded text is interned so equal alternate ids share one String instance, and the
        // second argument sets how many of the decoded chars are kept.
        String decrypted = decrypt("\ue51e\u8bc8\ua607\u292f\u3821\ubcc1\ub464\uc3c4", TextUtils.indexOf("", '0') + 8);
        alternateId = decrypted.intern();
        enabled = true;
        limited = false;
        // setExtras replaces this reference without copying entries, so a map passed in is stored
        // as given.
        extras = new HashMap<>();
        done = false;
    }

    public final String getDeviceId() {
        // The counter arithmetic before and after the field read only updates static state, and
        // the returned value is the field itself.
        int next = stateIndex + 85;
        lastState = next % 128;
        String value = deviceId;
        int after = stateIndex + 119;
        lastState = after % 128;
        return value;
    }

    public final void setDeviceId(String value) {
        int next = stateIndex + 101;
        lastState = next % 128;
        int checkState = next % 2 != 0 ? 1 : 0;
        deviceId = value;
        if (checkState != 0) {
            int test = 88 / 0;
        }
        int after = stateIndex + 1;
        lastState = after % 128;
    }


    /**
     * Only the alternate-id pair is synchronized on the instance, and every other accessor runs
     * without a lock.
     */
    public final synchronized String getAlternateId() {
        int next = stateIndex + 17;
        lastState = next % 128;
        String value = alternateId;
        // This getter writes stateIndex from lastState, so the counters feed each other: starting
        // from stateIndex 1 and lastState 0, lastState becomes 18 and stateIndex becomes 21.
        int after = lastState + 3;
        stateIndex = after % 128;
        return value;
    }


    public final synchronized void setAlternateId(String value) {
        int next = lastState + 111;
        stateIndex = next % 128;
        alternateId = value;
        int after = lastState + 101;
        stateIndex = after % 128;
        int finalState = after % 2 == 0 ? 38 : 7;
        if (finalState != 38) {
            return;
        }
        int test = 86 / 0;
    }


    public final boolean isEnabled() {
        int next = lastState + 83;
        stateIndex = next % 128;
        boolean value = enabled;
        int after = lastState + 9;
        stateIndex = after % 128;
        return value;
    }


    public final void setEnabled(boolean value) {
        int next = lastState + 65;
        stateIndex = next % 128;
        int checkState = next % 2 == 0 ? 1 : 0;
        enabled = value;
        if (checkState != 0) {
            int test = 21 / 0;
        }
        int after = next + 49;
        lastState = after % 128;
    }


    public final String getToken() {
        int next = stateIndex + 13;
        lastState = next % 128;
        String value = token;
        int after = lastState + 73;
        stateIndex = after % 128;
        int finalState = after % 2 == 0 ? 1 : 0;
        if (finalState != 1) {
            return value;
        }
        super.hashCode();
        throw null;
    }


    public final void setToken(String value) {
        int next = stateIndex + 101;
        lastState = next % 128;
        int checkState = next % 2 != 0 ? 68 : 82;
        token = value;
        if (checkState == 68) {
            int test = 85 / 0;
        }
    }


    public final boolean isLimited() {
        int next = stateIndex + 7;
        lastState = next % 128;
        boolean value = limited;
        int after = stateIndex + 123;
        lastState = after % 128;
        int finalState = after % 2 != 0 ? 90 : 58;
        if (finalState != 90) {
            return value;
        }
        int test = 80 / 0;
        return value;
    }


    public final void setLimited(boolean value) {
        int next = stateIndex + 83;
        lastState = next % 128;
        limited = value;
        int after = lastState + 13;
        stateIndex = after % 128;
    }


    public final ISAdQualityDeviceIdType getDeviceIdType() {
        int next = lastState + 99;
        stateIndex = next % 128;
        int checkState = next % 2 == 0 ? 0 : 1;
        ISAdQualityDeviceIdType value;
        if (checkState != 0) {
            value = deviceIdType;
        } else {
            value = deviceIdType;
            int test = 37 / 0;
        }
        int after = next + 89;
        lastState = after % 128;
        return value;
    }


    public final void setDeviceIdType(ISAdQualityDeviceIdType value) {
        int next = lastState + 105;
        stateIndex = next % 128;
        deviceIdType = value;
        int after = lastState + 121;
        stateIndex = after % 128;
        int finalState = after % 2 == 0 ? 74 : 29;
        if (finalState != 74) {
            return;
        }
        int test = 0 / 0;
    }


    /**
     * Returns the live map, so a caller that mutates it changes this object's extras.
     */
    public final Map<String, String> getExtras() {
        int next = stateIndex + 13;
        lastState = next % 128;
        Map<String, String> value = extras;
        int after = stateIndex + 109;
        lastState = after % 128;
        int finalState = after % 2 != 0 ? 64 : 67;
        if (finalState != 64) {
            return value;
        }
        super.hashCode();
        throw null;
    }


    public final void setExtras(Map<String, String> value) {
        int next = lastState + 83;
        stateIndex = next % 128;
        extras = value;
        int after = lastState + 93;
        stateIndex = after % 128;
    }


    public final boolean isDone() {
        int next = lastState + 1;
        stateIndex = next % 128;
        int checkState = next % 2 == 0 ? 0 : 1;
        boolean value = done;
        if (checkState != 0) {
            return value;
        }
        throw null;
    }

    /**
     * done is only ever set to true here and nothing clears it, so an instance stays done once
     * marked.
     */
    public final void markDone() {
        int next = lastState + 69;
        stateIndex = next % 128;
        done = true;
        int after = lastState + 65;
        stateIndex = after % 128;
        int finalState = after % 2 == 0 ? 48 : 62;
        if (finalState != 48) {
            return;
        }
        throw null;
    }

    // Decodes an obfuscated string: 16 cipher rounds over each pair of chars, keyed by keyA..keyD.
    private static String decrypt(String encoded, int length) {
        // The input is read two chars at a time, so encoded must have even length, and length must
        // not exceed that length because it bounds the String built from decoded.
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        String result;
        // BlockDecodeState.position is a shared static cursor, so the whole pass holds
        // BlockDecodeState.lock to stop concurrent decodes from moving it during a loop.
        synchronized (BlockDecodeState.lock) {
            char[] decoded = new char[chars.length];
            BlockDecodeState.position = 0;
            char[] block = new char[2];
            while (BlockDecodeState.position < chars.length) {
                block[0] = chars[BlockDecodeState.position];
                block[1] = chars[BlockDecodeState.position + 1];
                // Each pair restarts sum at 58224 and lowers it by 40503 per round; sum is an int,
                // so it goes 17721 and then -22782, and the mixing stays in int arithmetic before
                // each cast to char.
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    char high = block[1];
                    char low = block[0];
                    // Because + binds tighter than ^, this subtracts (low + sum) ^ ((low << 4) +
                    // keyB) ^ ((low >>> 5) + keyA) from the high char and then narrows the result
                    // to 16 bits.
                    char newHigh = (char) (high - (low + sum ^ (low << 4) + keyB ^ (low >>> 5) + keyA));
                    block[1] = newHigh;
                    int mixed = newHigh + sum ^ (newHigh << 4) + keyD;
                    // The low char is updated from the freshly computed high char, not the old
                    // one, using (newHigh + sum) ^ ((newHigh << 4) + keyD) ^ ((newHigh >>> 5) +
                    // keyC).
                    block[0] = (char) (low - ((newHigh >>> 5) + keyC ^ mixed));
                    sum -= 40503;
                }
                decoded[BlockDecodeState.position] = block[0];
                decoded[BlockDecodeState.position + 1] = block[1];
                BlockDecodeState.position += 2;
            }
            // Only the first length chars of the decoded buffer become the result, and the rest
            // are dropped.
            result = new String(decoded, 0, length);
        }
        return result;
    }
}
