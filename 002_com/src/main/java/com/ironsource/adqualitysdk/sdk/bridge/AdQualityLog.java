/*
 * Routes error, info, debug and verbose messages to Android's Log under a tag made of a decoded
 * prefix plus the caller's name. Each public entry point ends in one of four internal routines.
 * Each routine first asks Config whether logging is globally enabled, and if so writes the message
 * under the first tag. Otherwise it writes under the second tag only when a level check is
 * requested and Config's log level allows that severity. Verbose messages always get the level
 * check when logging is disabled.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import com.ironsource.adqualitysdk.sdk.ISAdQualityLogLevel;

public final class AdQualityLog {
    /**
     * flowIndex and flowCounter are static counters that calls advance by fixed steps and reduce
     * modulo 128, so each stays in 0..127; their parity selects between branches in several
     * methods.
     */
    private static int flowIndex = 1;
    /**
     * The four key chars are the constants decodeString mixes into every round; no shown code
     * writes them after initialization.
     */
    private static char key3 = '\u726f';
    private static int flowCounter;
    private static char key2 = '\u814d';
    private static char key0 = '\uacb8';
    private static char key1 = '\u5acb';

    /**
     * Called on every level-checked message rather than cached, so a level change in Config takes
     * effect on the next message.
     */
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

    /**
     * When this returns true, every internal routine logs under the enabled tag and skips the
     * level check entirely.
     */
    private static boolean isLoggingEnabled() {
        int i = flowCounter + 73;
        flowIndex = i % 128;
        boolean isLoggingEnabled = Config.getInstance().isLoggingEnabled();
        int i3 = flowIndex + 73;
        flowCounter = i3 % 128;
        return isLoggingEnabled;
    }

    /**
     * Forwards with a null Throwable, so Log.e prints no stack trace; like the three-argument
     * form, it asks for the level check.
     */
    public static void logError(String tag, String message) {
        int i = flowCounter + 5;
        flowIndex = i % 128;
        int i2 = i % 2 == 0 ? 0 : 1;
        logError(tag, message, null);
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

    /**
     * Error path with the level check on: when logging is disabled the message still prints if the
     * level allows ERROR, and the same tag is used in both branches.
     */
    public static void logError(String tag, String message, Throwable error) {
        int i = flowIndex + 91;
        flowCounter = i % 128;
        logErrorInternal(tag, tag, message, error, true);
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

    /**
     * Passes checkLevel false, so the message appears only while logging is globally enabled,
     * whatever the configured level.
     */
    public static void logErrorQuietly(String tag, String message) {
        int i = flowIndex + 33;
        flowCounter = i % 128;
        logErrorQuietly(tag, message, null);
        int i3 = flowIndex + 57;
        flowCounter = i3 % 128;
    }

    public static void logErrorQuietly(String tag, String message, Throwable error) {
        int i = flowIndex + 61;
        flowCounter = i % 128;
        logErrorInternal(tag, tag, message, error, false);
        int i3 = flowCounter + 51;
        flowIndex = i3 % 128;
    }

    public static void logErrorConditional(String tag, String message, boolean checkLevel) {
        int i = flowIndex + 73;
        flowCounter = i % 128;
        logErrorConditional(tag, tag, message, checkLevel);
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

    /**
     * Lets the caller pick separate tags: enabledTag when logging is globally on, levelTag when
     * the message passes only because of the level check.
     */
    public static void logErrorConditional(String enabledTag, String levelTag, String message, boolean checkLevel) {
        int i = flowCounter + 15;
        flowIndex = i % 128;
        int i2 = i % 2 == 0 ? 73 : 39;
        logErrorInternal(enabledTag, levelTag, message, null, checkLevel);
        if (i2 == 73) {
            try {
                int i3 = 77 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    public static void logErrorConditional(String tag, String message, Throwable error, boolean checkLevel) {
        int i = flowCounter + 83;
        flowIndex = i % 128;
        logErrorInternal(tag, tag, message, error, checkLevel);
        int i3 = flowIndex + 53;
        flowCounter = i3 % 128;
    }

    /**
     * Order is the global switch first, then the level. Example: with logging disabled, checkLevel
     * true and a level allowing ERROR, the message prints under levelTag; with checkLevel false
     * the same call prints nothing.
     */
    private static void logErrorInternal(String enabledTag, String levelTag, String message, Throwable error, boolean checkLevel) {
        if ((isLoggingEnabled() ? 48 : 9) != 9) {
            int i = flowIndex + 99;
            flowCounter = i % 128;
            Log.e(buildTag(enabledTag), message, error);
            return;
        }
        if (checkLevel) {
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
            Log.e(buildTag(levelTag), message, error);
        }
    }

    /**
     * Info with the level check; logInfo below skips it and prints only while logging is enabled.
     */
    public static void logInfoChecked(String tag, String message) {
        int i = flowIndex + 83;
        flowCounter = i % 128;
        logInfoInternal(tag, tag, message, true);
        int i3 = flowCounter + 93;
        flowIndex = i3 % 128;
    }

    public static void logInfo(String tag, String message) {
        int i = flowCounter + 41;
        flowIndex = i % 128;
        if (i % 2 == 0) {
        }
        logInfoInternal(tag, tag, message, false);
    }

    /**
     * Same order as the error routine: the enabled tag when logging is on, otherwise the level tag
     * only if checkLevel is set and INFO is allowed.
     */
    private static void logInfoInternal(String enabledTag, String levelTag, String message, boolean checkLevel) {
        int i = flowCounter + 61;
        flowIndex = i % 128;
        if (isLoggingEnabled()) {
            Log.i(buildTag(enabledTag), message);
            return;
        }
        if ((checkLevel ? 63 : 61) != 61) {
            int i3 = flowCounter + 61;
            flowIndex = i3 % 128;
            if ((getLogLevel().shouldPrintLog(ISAdQualityLogLevel.INFO) ? 95 : 2) != 2) {
                Log.i(buildTag(levelTag), message);
            }
        }
    }

    /**
     * logDebug and logDebugValue both go through logDebugInternal, which passes checkLevel true on
     * either branch.
     */
    public static void logDebug(String tag, String message) {
        int i = flowIndex + 43;
        flowCounter = i % 128;
        logDebugInternal(tag, tag, message, null);
        int i3 = flowIndex + 79;
        flowCounter = i3 % 128;
    }

    public static void logDebugValue(String tag, String message, Object value) {
        int i = flowCounter + 63;
        flowIndex = i % 128;
        logDebugInternal(tag, tag, message, value);
        int i3 = flowIndex + 107;
        flowCounter = i3 % 128;
    }

    private static void logDebugInternal(String enabledTag, String levelTag, String message, Object value) {
        int i = flowCounter + 95;
        flowIndex = i % 128;
        if ((i % 2 == 0 ? 1 : 0) != 1) {
            logDebugDetailed(enabledTag, levelTag, message, value, true);
        } else {
            logDebugDetailed(enabledTag, levelTag, message, value, true);
        }
    }

    /**
     * logDebugMessage and logDebugWithObject pass checkLevel false, so they print only while
     * logging is globally enabled.
     */
    public static void logDebugMessage(String tag, String message) {
        int i = flowIndex + 65;
        flowCounter = i % 128;
        logDebugWithObject(tag, message, null);
        int i3 = flowCounter + 17;
        flowIndex = i3 % 128;
    }

    public static void logDebugWithObject(String tag, String message, Object value) {
        int i = flowCounter + 99;
        flowIndex = i % 128;
        logDebugDetailed(tag, tag, message, value, false);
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

    /**
     * A non-null value is appended through its toString() after a decoded separator. This happens
     * before the branch choice, so both tags get the same text; a null value leaves the message
     * unchanged.
     */
    public static void logDebugDetailed(String enabledTag, String levelTag, String message, Object value, boolean checkLevel) {
        int i = flowCounter + 33;
        flowIndex = i % 128;
        int enabledFlag = 1;
        if (value != null) {
            message = new StringBuilder().append(message)
                    .append(decodeString("", 1 - Drawable.resolveOpacity(0, 0)).intern())
                    .append(value.toString()).toString();
        }
        if (isLoggingEnabled()) {
            Log.d(buildTag(enabledTag), message);
            return;
        }
        if ((checkLevel ? 57 : 22) == 57) {
            int i3 = flowIndex + 25;
            flowCounter = i3 % 128;
            if ((!getLogLevel().shouldPrintLog(ISAdQualityLogLevel.DEBUG) ? 0 : enabledFlag) != 0) {
                Log.d(buildTag(levelTag), message);
                int i5 = flowIndex + 37;
                flowCounter = i5 % 128;
            }
        }
    }

    /**
     * Verbose has no checkLevel parameter, so when logging is disabled the configured level alone
     * decides.
     */
    public static void logVerbose(String tag, String message) {
        int i = flowIndex + 3;
        flowCounter = i % 128;
        int i2 = i % 2 != 0 ? 72 : 6;
        logVerboseInternal(tag, tag, message);
        if (i2 != 6) {
            try {
                int i3 = 84 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Prints under enabledTag when logging is on, otherwise under levelTag if the level allows
     * VERBOSE.
     */
    private static void logVerboseInternal(String enabledTag, String levelTag, String message) {
        int i = flowCounter + 53;
        flowIndex = i % 128;
        int enabledMarker = isLoggingEnabled() ? 68 : 48;
        int disabledFlag = 0;
        if (enabledMarker != 48) {
            int i3 = flowIndex + 21;
            flowCounter = i3 % 128;
            int i4 = i3 % 2 != 0 ? 0 : 1;
            Log.v(buildTag(enabledTag), message);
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
            Log.v(buildTag(levelTag), message);
            int i3 = flowCounter + 89;
            flowIndex = i3 % 128;
        }
    }

    /**
     * Prefixes the caller's name with a decoded string, so every tag shares one prefix and differs
     * only by name.
     */
    private static String buildTag(String name) {
        String tag = new StringBuilder()
                .append(decodeString("", 22 - TextUtils.indexOf("", "")).intern())
                .append(name).toString();
        int i = flowCounter + 113;
        flowIndex = i % 128;
        return tag;
    }

    // Decodes an encrypted string two chars at a time with a TEA-style block cipher.
    private static String decodeString(String str, int length) {
        // Each pair of input chars is decoded on its own, then the output buffer is trimmed to the
        // requested length.
        char[] encoded = (char[]) (str != null ? str.toCharArray() : str);
        String decoded;
        // The lock guards the shared position cursor, so concurrent decodes cannot move each
        // other's read position.
        synchronized (BlockDecodeState.lock) {
            char[] output = new char[encoded.length];
            BlockDecodeState.position = 0;
            char[] block = new char[2];
            while (BlockDecodeState.position < encoded.length) {
                block[0] = encoded[BlockDecodeState.position];
                block[1] = encoded[BlockDecodeState.position + 1];
                // sum starts at 58224 and drops by 40503 in each of the 16 rounds. Each round
                // first recomputes the second char from the first, then the first from the new
                // second, and the char casts cut every result back to 16 bits.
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
            // Only the first length chars are kept, so length must not exceed the number of input
            // chars.
            decoded = new String(output, 0, length);
        }
        return decoded;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
