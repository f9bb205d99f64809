package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.maio.sdk.android.AdFullscreenActivity;
import jp.maio.sdk.android.HtmlBasedAdActivity;
import jp.maio.sdk.android.MaioAds;
import jp.maio.sdk.android.MaioAdsInstance;
import jp.maio.sdk.android.MaioAdsListener;
import jp.maio.sdk.android.MaioAdsListenerInterface;

public final class MaioLoader extends BridgeBase {
    public MaioLoader(String name) {
        super(name);
    }

    @Override
    public final String getSdkVersion() {
        return MaioAds.getSdkVersion();
    }

    // Matches the name's hash first, then the decoded class name, and maps the result to a class.
    @Override
    final Class resolveClass(String className) {
        int index;
        switch (className.hashCode()) {
            case -1799290762:
                index = className.equals(decrypt((android.os.Process.myTid() >> 22) + 7,
                        (byte) (96 - TextUtils.indexOf("", "")), "").intern()) ? 0 : -1;
                break;
            case -1455130644: {
                int length = Drawable.resolveOpacity(0, 0) + 40;
                long cpuTime = android.os.Process.getElapsedCpuTime();
                index = className.equals(decrypt(length,
                        (byte) (87 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1)), "").intern()) ? 2 : -1;
                break;
            }
            case -1303622385: {
                int length = (ViewConfiguration.getEdgeSlop() >> 16) + 24;
                long threadTime = SystemClock.currentThreadTimeMillis();
                index = className.equals(decrypt(length,
                        (byte) (31 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)), "").intern()) ? 7 : -1;
                break;
            }
            case -1069735125:
                index = className.equals(decrypt(15 - Color.green(0),
                        (byte) (105 - TextUtils.indexOf("", "")), "").intern()) ? 5 : -1;
                break;
            case -278703286:
                index = className.equals(decrypt(15 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                        (byte) (Color.green(0) + 79), "").intern()) ? 6 : -1;
                break;
            case 357386522:
                index = className.equals(decrypt(19 - TextUtils.indexOf("", ""),
                        (byte) (View.MeasureSpec.getMode(0) + 57), "").intern()) ? 3 : -1;
                break;
            case 1819361677:
                index = className.equals(decrypt((ViewConfiguration.getLongPressTimeout() >> 16) + 20,
                        (byte) (Gravity.getAbsoluteGravity(0, 0) + 17), "").intern()) ? 1 : -1;
                break;
            case 1914325723: {
                int length = 39 - Color.green(0);
                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                index = className.equals(decrypt(length,
                        (byte) ((fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 43), "").intern()) ? 4 : -1;
                break;
            }
            default:
                index = -1;
                break;
        }
        switch (index) {
            case 0:
                return MaioAds.class;
            case 1:
            case 2:
                return AdFullscreenActivity.class;
            case 3:
            case 4:
                return HtmlBasedAdActivity.class;
            case 5:
                return MaioAdsInstance.class;
            case 6:
                return MaioAdsListener.class;
            case 7:
                return MaioAdsListenerInterface.class;
            default:
                return null;
        }
    }

    @Override
    final Map<String, MethodHandler> getHandlers() {
        Map<String, MethodHandler> handlers = new HashMap<>();
        handlers.put(decrypt(18, (byte) 97, "").intern(), new MethodHandler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) {
                MaioLoader.setAdsListener((MaioAdsListenerInterface) args.get(0));
                return null;
            }
        });
        return handlers;
    }

    private static void setAdsListener(MaioAdsListenerInterface listener) {
        MaioAds.setMaioAdsListener(listener);
    }

    private static char[] decodeAlphabet = new char[0];
    private static char decodeDivisor = '\u0006';

    // Decodes an obfuscated string pairwise against a character table.
    private static String decrypt(int i, byte b, String str) {
        char[] chars;
        synchronized (CipherState.LOCK) {
            char[] alphabet = decodeAlphabet;
            char divisor = decodeDivisor;
            chars = new char[i];
            if (i % 2 != 0) {
                i--;
                chars[i] = (char) (str.charAt(i) - b);
            }
            if (i > 1) {
                for (int index2 = 0; index2 < i; index2 += 2) {
                    char[] argh = str.toCharArray();
                    CipherState.charA = argh[index2];
                    CipherState.charB = argh[index2 + 1];
                    if (CipherState.charA == CipherState.charB) {
                        chars[index2] = (char) (CipherState.charA - b);
                        chars[index2 + 1] = (char) (CipherState.charB - b);
                    } else {
                        CipherState.rowA = CipherState.charA / divisor;
                        CipherState.colA = CipherState.charA % divisor;
                        CipherState.rowB = CipherState.charB / divisor;
                        CipherState.colB = CipherState.charB % divisor;
                        int tempIndex1;
                        int tempIndex2;
                        if (CipherState.colA == CipherState.colB) {
                            CipherState.rowA = (CipherState.rowA + divisor - 1) % divisor;
                            CipherState.rowB = (CipherState.rowB + divisor - 1) % divisor;
                            tempIndex1 = (CipherState.rowA * divisor) + CipherState.colA;
                            tempIndex2 = (CipherState.rowB * divisor) + CipherState.colB;
                            chars[index2] = alphabet[tempIndex1];
                            chars[index2 + 1] = alphabet[tempIndex2];
                        } else if (CipherState.rowA == CipherState.rowB) {
                            CipherState.colA = (CipherState.colA + divisor - 1) % divisor;
                            CipherState.colB = (CipherState.colB + divisor - 1) % divisor;
                            tempIndex1 = (CipherState.rowA * divisor) + CipherState.colA;
                            tempIndex2 = (CipherState.rowB * divisor) + CipherState.colB;
                            chars[index2] = alphabet[tempIndex1];
                            chars[index2 + 1] = alphabet[tempIndex2];
                        } else {
                            tempIndex1 = (CipherState.rowA * divisor) + CipherState.colB;
                            tempIndex2 = (CipherState.rowB * divisor) + CipherState.colA;
                            chars[index2] = alphabet[tempIndex1];
                            chars[index2 + 1] = alphabet[tempIndex2];
                        }
                    }
                }
            }
        }
        return new String(chars);
    }
}
