package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import com.ironsource.adqualitysdk.sdk.ISAdQualityLogLevel;

public final class AdQualityLog {
    private static int flowIndex = 1;
    private static char key3 = '\u726f';
    private static int flowCounter;
    private static char key2 = '\u814d';
    private static char key0 = '\uacb8';
    private static char key1 = '\u5acb';

    private static ISAdQualityLogLevel getLogLevel() {
        int i = flowCounter + 45;
        flowIndex = i % 128;
        if ((i % 2 == 0 ? 63 : 57) != 63) {
            return Config.getInstance().getLogLevel();
        }
        Config.getInstance().getLogLevel();
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    private static boolean isLoggingEnabled() {
        int i = flowCounter + 73;
        flowIndex = i % 128;
        boolean isLoggingEnabled = Config.getInstance().isLoggingEnabled();
        int i3 = flowIndex + 73;
        flowCounter = i3 % 128;
        return isLoggingEnabled;
    }

    public static void logError(String str, String str2) {
        int i = flowCounter + 5;
        flowIndex = i % 128;
        int i2 = i % 2 == 0 ? 0 : 1;
        logError(str, str2, null);
        if (i2 != 1) {
            try {
                int i3 = 86 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int i3 = flowCounter + 55;
        flowIndex = i3 % 128;
    }

    public static void logError(String str, String str2, Throwable th) {
        int i = flowIndex + 91;
        flowCounter = i % 128;
        logErrorInternal(str, str, str2, th, true);
        int i3 = flowIndex + 51;
        flowCounter = i3 % 128;
        if ((i3 % 2 == 0 ? 0 : 1) == 0) {
            return;
        }
        try {
            ((AdQualityLog) null).superHashCode();
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public static void logErrorQuietly(String str, String str2) {
        int i = flowIndex + 33;
        flowCounter = i % 128;
        logErrorQuietly(str, str2, null);
        int i3 = flowIndex + 57;
        flowCounter = i3 % 128;
    }

    public static void logErrorQuietly(String str, String str2, Throwable th) {
        int i = flowIndex + 61;
        flowCounter = i % 128;
        logErrorInternal(str, str, str2, th, false);
        int i3 = flowCounter + 51;
        flowIndex = i3 % 128;
    }

    public static void logErrorConditional(String str, String str2, boolean z) {
        int i = flowIndex + 73;
        flowCounter = i % 128;
        logErrorConditional(str, str, str2, z);
        int i3 = flowCounter + 7;
        flowIndex = i3 % 128;
        if ((i3 % 2 == 0 ? 4 : 3) != 3) {
            try {
                int i4 = 84 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    public static void logErrorConditional(String str, String str2, String str3, boolean z) {
        int i = flowCounter + 15;
        flowIndex = i % 128;
        int i2 = i % 2 == 0 ? 73 : 39;
        logErrorInternal(str, str2, str3, null, z);
        if (i2 == 73) {
            try {
                int i3 = 77 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    public static void logErrorConditional(String str, String str2, Throwable th, boolean z) {
        int i = flowCounter + 83;
        flowIndex = i % 128;
        logErrorInternal(str, str, str2, th, z);
        int i3 = flowIndex + 53;
        flowCounter = i3 % 128;
    }

    private static void logErrorInternal(String str, String str2, String str3, Throwable th, boolean z) {
        if ((isLoggingEnabled() ? 48 : 9) != 9) {
            int i = flowIndex + 99;
            flowCounter = i % 128;
            Log.e(buildTag(str), str3, th);
            return;
        }
        if (z) {
            int i = flowIndex + 3;
            flowCounter = i % 128;
            if ((i % 2 != 0 ? 62 : 99) != 99) {
                boolean shouldPrintLog = getLogLevel().shouldPrintLog(ISAdQualityLogLevel.ERROR);
                try {
                    int i2 = 37 / 0;
                } catch (Throwable e) {
                    throw e;
                }
                if (!shouldPrintLog) {
                    return;
                }
            } else if (!getLogLevel().shouldPrintLog(ISAdQualityLogLevel.ERROR)) {
                return;
            }
            Log.e(buildTag(str2), str3, th);
        }
    }

    public static void logInfoChecked(String str, String str2) {
        int i = flowIndex + 83;
        flowCounter = i % 128;
        logInfoInternal(str, str, str2, true);
        int i3 = flowCounter + 93;
        flowIndex = i3 % 128;
    }

    public static void logInfo(String str, String str2) {
        int i = flowCounter + 41;
        flowIndex = i % 128;
        if (i % 2 == 0) {
        }
        logInfoInternal(str, str, str2, false);
    }

    private static void logInfoInternal(String str, String str2, String str3, boolean z) {
        int i = flowCounter + 61;
        flowIndex = i % 128;
        if (isLoggingEnabled()) {
            Log.i(buildTag(str), str3);
            return;
        }
        if ((z ? 63 : 61) != 61) {
            int i3 = flowCounter + 61;
            flowIndex = i3 % 128;
            if ((getLogLevel().shouldPrintLog(ISAdQualityLogLevel.INFO) ? 95 : 2) != 2) {
                Log.i(buildTag(str2), str3);
            }
        }
    }

    public static void logDebug(String str, String str2) {
        int i = flowIndex + 43;
        flowCounter = i % 128;
        logDebugInternal(str, str, str2, null);
        int i3 = flowIndex + 79;
        flowCounter = i3 % 128;
    }

    public static void logDebugValue(String str, String str2, Object obj) {
        int i = flowCounter + 63;
        flowIndex = i % 128;
        logDebugInternal(str, str, str2, obj);
        int i3 = flowIndex + 107;
        flowCounter = i3 % 128;
    }

    private static void logDebugInternal(String str, String str2, String str3, Object obj) {
        int i = flowCounter + 95;
        flowIndex = i % 128;
        if ((i % 2 == 0 ? 1 : 0) != 1) {
            logDebugDetailed(str, str2, str3, obj, true);
        } else {
            logDebugDetailed(str, str2, str3, obj, true);
        }
    }

    public static void logDebugMessage(String str, String str2) {
        int i = flowIndex + 65;
        flowCounter = i % 128;
        logDebugWithObject(str, str2, (Object) null);
        int i3 = flowCounter + 17;
        flowIndex = i3 % 128;
    }

    public static void logDebugWithObject(String str, String str2, Object obj) {
        int i = flowCounter + 99;
        flowIndex = i % 128;
        logDebugDetailed(str, str, str2, obj, false);
        int i3 = flowCounter + 35;
        flowIndex = i3 % 128;
        if ((i3 % 2 == 0 ? 0 : 1) != 1) {
            try {
                int i4 = 10 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    public static void logDebugDetailed(String str, String str2, String str3, Object obj, boolean z) {
        int i = flowCounter + 33;
        flowIndex = i % 128;
        int enabledFlag = 1;
        if (obj != null) {
            str3 = new StringBuilder().append(str3)
                    .append(decodeString("", 1 - Drawable.resolveOpacity(0, 0)).intern())
                    .append(obj.toString()).toString();
        }
        if (isLoggingEnabled()) {
            Log.d(buildTag(str), str3);
            return;
        }
        if ((z ? 57 : 22) == 57) {
            int i3 = flowIndex + 25;
            flowCounter = i3 % 128;
            if ((!getLogLevel().shouldPrintLog(ISAdQualityLogLevel.DEBUG) ? 0 : enabledFlag) != 0) {
                Log.d(buildTag(str2), str3);
                int i5 = flowIndex + 37;
                flowCounter = i5 % 128;
            }
        }
    }

    public static void logVerbose(String str, String str2) {
        int i = flowIndex + 3;
        flowCounter = i % 128;
        int i2 = i % 2 != 0 ? 72 : 6;
        logVerboseInternal(str, str, str2);
        if (i2 != 6) {
            try {
                int i3 = 84 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    private static void logVerboseInternal(String str, String str2, String str3) {
        int i = flowCounter + 53;
        flowIndex = i % 128;
        int enabledMarker = isLoggingEnabled() ? 68 : 48;
        int disabledFlag = 0;
        if (enabledMarker != 48) {
            int i3 = flowIndex + 21;
            flowCounter = i3 % 128;
            int i4 = i3 % 2 != 0 ? 0 : 1;
            Log.v(buildTag(str), str3);
            if (i4 != 1) {
                try {
                    int i5 = 53 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return;
        }
        if ((!getLogLevel().shouldPrintLog(ISAdQualityLogLevel.VERBOSE) ? 1 : disabledFlag) != 1) {
            Log.v(buildTag(str2), str3);
            int i3 = flowCounter + 89;
            flowIndex = i3 % 128;
        }
    }

    private static String buildTag(String str) {
        String tag = new StringBuilder()
                .append(decodeString("", 22 - TextUtils.indexOf("", "")).intern())
                .append(str).toString();
        int i = flowCounter + 113;
        flowIndex = i % 128;
        return tag;
    }

    // Decodes an encrypted string two chars at a time with a TEA-style block cipher.
    private static String decodeString(String str, int length) {
        char[] encoded = (char[]) (str != null ? str.toCharArray() : str);
        String decoded;
        synchronized (BlockDecodeState.lock) {
            char[] output = new char[encoded.length];
            BlockDecodeState.position = 0;
            char[] block = new char[2];
            while (BlockDecodeState.position < encoded.length) {
                block[0] = encoded[BlockDecodeState.position];
                block[1] = encoded[BlockDecodeState.position + 1];
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    char second = block[1];
                    char first = block[0];
                    char newSecond = (char) (second - (first + sum ^ (first << 4) + key2 ^ (first >>> 5) + key3));
                    block[1] = newSecond;
                    int mixed = newSecond + sum ^ (newSecond << 4) + key0;
                    block[0] = (char) (first - ((newSecond >>> 5) + key1 ^ mixed));
                    sum -= 40503;
                }
                output[BlockDecodeState.position] = block[0];
                output[BlockDecodeState.position + 1] = block[1];
                BlockDecodeState.position += 2;
            }
            decoded = new String(output, 0, length);
        }
        return decoded;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
