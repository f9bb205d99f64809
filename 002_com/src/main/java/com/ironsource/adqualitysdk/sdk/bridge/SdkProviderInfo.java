package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;

// Adapter description for the Ad Quality SDK itself
public final class SdkProviderInfo implements NetworkAdapter2 {
    private static long keySeed = 0;
    private static int counter = 0;
    private static char xorMask = '\u9644';
    private static int stateA = 0;
    private static int stateB = 1;

    @Override
    public final String getName() {
        int state = stateB;
        int next = state + 95;
        stateA = next % 128;
        String str = (next % 2 == 0)
                ? decodeFuString("", 856154864 - KeyEvent.getDeadChar(0, 0), (char) Color.red(0), "\u0000\u0000\u0000\u0000", "")
                : decodeFuString("", 856154864 >> KeyEvent.getDeadChar(0, 1), (char) Color.red(0), "\u0000\u0000\u0000\u0000", "");
        String interned = str.intern();

        return interned;
    }

    @Override
    public final Class getSdkClass() {
        int state = stateA;
        int next = state + 29;
        stateB = next % 128;
        int after = state + 19;
        stateB = after % 128;

        if ((after % 2 == 0 ? 49 : 62) != 49) {
            return IronSourceAdQuality.class;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final AdapterConfig.ConfigPair getCredentials() {
        String key1 = decodeFuString("", ViewConfiguration.getScrollBarSize() >> 8, (char) (49487 - Color.alpha(0)), "\u0000\u0000\u0000\u0000", "");
        String first = key1.intern();

        String key2 = decodeFuString("", -843840888 - Color.rgb(0, 0, 0), (char) (TextUtils.getCapsMode("", 0, 0) + 30018), "\u0000\u0000\u0000\u0000", "");
        String second = key2.intern();

        AdapterConfig.ConfigPair result = new AdapterConfig.ConfigPair(first, second);

        int current = stateB;
        int check = current + 97;
        stateA = check % 128;

        return result;
    }

    @Override
    public final BridgeBase createAdapter() {
        String name = decodeFuString("", -949056380 - View.MeasureSpec.makeMeasureSpec(0, 0), (char) (16038 - TextUtils.indexOf("", '0', 0, 0)), "\u0000\u0000\u0000\u0000", "");
        String interned = name.intern();
        SdkSettings result = new SdkSettings(interned);

        int check = stateB + 101;
        stateA = check % 128;
        if ((check % 2 != 0 ? 94 : 66) != 94) {
            return result;
        }
        try {
            ((SdkProviderInfo) null).superHashCode();
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final String getVersion() {
        int state = stateA;
        int next = state + 21;
        stateB = next % 128;

        String version = decodeFuString("", (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) - 949056380, (char) (16039 - (ViewConfiguration.getTapTimeout() >> 16)), "\u0000\u0000\u0000\u0000", "");
        String interned = version.intern();

        int current = stateB;
        int check = current + 81;
        stateA = check % 128;

        if ((check % 2 != 0 ? 8 : 65) != 8) {
            return interned;
        }
        try {
            int zero = 49 / 0;
            return interned;
        } catch (Throwable e) {
            throw e;
        }
    }

    private static String decodeFuString(String data, int h1, char seedChar, String key, String sourceSeq) {
        char[] srcArr = sourceSeq != null ? sourceSeq.toCharArray() : null;
        char[] secArr = key != null ? key.toCharArray() : null;
        char[] txt = data != null ? data.toCharArray() : null;

        String result;

        synchronized (CipherStateB.LOCK) {
            char[] localSrc = srcArr.clone();
            char[] localSec = secArr.clone();

            localSrc[0] = (char) (seedChar ^ localSrc[0]);
            localSec[2] += (char) h1;

            int length = txt.length;
            char[] output = new char[length];
            CipherStateB.index = 0;

            while (CipherStateB.index < length) {
                int prevIdx = (CipherStateB.index + 2) % 4;
                int nextIdx = (CipherStateB.index + 3) % 4;
                CipherStateB.value = (char) ((localSrc[CipherStateB.index % 4] * 32718 + localSec[prevIdx]) % 65535);
                localSec[nextIdx] = (char) ((localSrc[nextIdx] * 32718 + localSec[prevIdx]) / 65535);
                localSrc[nextIdx] = CipherStateB.value;

                int loopIdx = CipherStateB.index;
                char dataChar = txt[CipherStateB.index];

                output[loopIdx] = (char) (int) (localSrc[nextIdx] ^ dataChar ^ keySeed ^ counter ^ xorMask);

                CipherStateB.index++;
            }
            result = new String(output);
        }
        return result;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
