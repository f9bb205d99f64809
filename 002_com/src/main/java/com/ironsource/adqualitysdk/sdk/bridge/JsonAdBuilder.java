/*
 * Builds the JSON object that describes an ad. It holds boolean flags for readiness and for a
 * config setting, plus the ad string, with the two info objects from AdInfo2 merged in after them.
 * Keys come from decryptString, which takes CharPermuter.LOCK because it works through
 * CharPermuter's static counters.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.safedk.android.internal.partials.IronSourceNetworkBridge;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonAdBuilder {
    private static int seedIndex = 1;
    private static int stateIndex = 0;
    private static long SEED = 4384859908365812025L;

    /**
     * JSON failures while adding these keys are only logged. The merges and the return still run,
     * so the result may lack the keys after the failing put.
     */
    public static JSONObject buildAdJson(String adString, AdInfo2 adInfo, boolean isReady, AdConfig config) {
        JSONObject result = IronSourceNetworkBridge.jsonObjectInit();
        try {
            if (isReady) {
                result.put(decryptString("", 1 - TextUtils.indexOf("", "", 0, 0)).intern(), true);
            }
            if (config.isEnabledFlag()) {
                // The parity of seedIndex picks which key gets the flag. From stateIndex 0 it is
                // 71, which is odd, so the first key is used; stateIndex then becomes (71+31)%128
                // = 102.
                seedIndex = (stateIndex + 71) % 128;
                if (seedIndex % 2 != 0) {
                    result.put(decryptString("", -TextUtils.indexOf("", '0', 0)).intern(), true);
                } else {
                    result.put(decryptString("", -TextUtils.indexOf("", '1', 0)).intern(), true);
                }
            }
            result.put(decryptString("", 1 + (ViewConfiguration.getEdgeSlop() >> 16)).intern(), adString);
        } catch (JSONException e) {
            Logger2.logErrorQuietly(
                    decryptString("", 1 - View.getDefaultSize(0, 0)).intern(),
                    decryptString("", 1 - KeyEvent.normalizeMetaState(0)).intern(),
                    e);
        }
        // Merged after the keys above, and added even when one of those puts failed.
        JsonUtils.merge(result, adInfo.getInfoA());
        JsonUtils.merge(result, adInfo.getInfoB());
        stateIndex = (seedIndex + 31) % 128;
        return result;
    }

    // Decodes an obfuscated string.
    private static String decryptString(String input, int offset) {
        char[] chars1 = (char[]) (input != null ? input.toCharArray() : input);
        // CharPermuter's counters are static and are also used by WebViewWrapper's decoder, so the
        // whole transform runs under this lock.
        synchronized (CharPermuter.LOCK) {
            char[] chars2 = CharPermuter.permute(SEED, chars1, offset);
            CharPermuter.currentCount = 4;
            // From index 4 on, each char is XORed with SEED times (index - 4) and with one of the
            // first four chars, picked by index mod 4. Those four chars are then dropped from the
            // returned string.
            while (CharPermuter.currentCount < chars2.length) {
                CharPermuter.currentIndex = CharPermuter.currentCount - 4;
                chars2[CharPermuter.currentCount] = (char) ((SEED * CharPermuter.currentIndex) ^ chars2[CharPermuter.currentCount] ^ chars2[CharPermuter.currentCount % 4]);
                CharPermuter.currentCount++;
            }
            return new String(chars2, 4, chars2.length - 4);
        }
    }
}
