/*
 * Entry points that a script bridge calls to read request data, device values and configuration,
 * and to send replies, post listeners and dispatch events. Methods that take an EvalContext read
 * the Request, parameters or Android context it holds. Methods that take a List<Object> pull
 * positional arguments through getTyped and getList, which are inherited from TypedListReader.
 * Device values come from the DeviceSettings returned by the SettingsProvider singleton, and flags
 * come from the AdQualityConfig singleton. Most methods also advance the two shared static
 * counters, which are kept below 128.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.view.ViewConfiguration;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;
import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;

import java.util.List;

import org.json.JSONObject;

public final class JsBridgeFunctions extends TypedListReader {
    /**
     * Key mixed into each character by decryptString: it is passed to CharPermuter.permute and
     * then multiplied by each character's running position.
     */
    private static long decryptKey = 5524101585272033962L;
    /**
     * Two static counters shared by all calls. Each update is reduced modulo 128, so both stay
     * within 0 to 127, and several branches below test their parity.
     */
    private static int stateCounter = 1;
    private static int nextCounter;

    /**
     * Forwards a reply through the context. Position 0 is requested as a String and position 1 as
     * a JSONObject, and both go to EvalContext.reply in that order. The normal path returns null
     * to the script.
     */
    public static Object sendResult(EvalContext context, List<Object> list) {
        int i1 = stateCounter + 61;
        nextCounter = i1 % 128;
        context.reply(getTyped(list, 0, String.class), getTyped(list, 1, JSONObject.class));
        int i3 = nextCounter + 7;
        stateCounter = i3 % 128;
        if ((i3 % 2 == 0 ? 78 : 1) == 1) {
            return null;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Reads a JsCallback from position 0. If one is present, it posts a CoClosure3 holding that
     * callback, the request and the context to the context, so the callback is not run inside this
     * call. When getTyped yields null, nothing is posted. The result is null in both cases.
     */
    public final Object attachListener(EvalContext context, List<Object> list, Request request) {
        int i1 = stateCounter + 103;
        nextCounter = i1 % 128;
        JsCallback callback;
        if ((i1 % 2 != 0 ? 1 : 0) != 1) {
            callback = getTyped(list, 0, JsCallback.class);
            if (callback == null) {
                int i2 = stateCounter + 95;
                nextCounter = i2 % 128;
                return null;
            }
        } else {
            callback = getTyped(list, 0, JsCallback.class);
            if (callback == null) {
                int i2 = stateCounter + 95;
                nextCounter = i2 % 128;
                return null;
            }
        }
        context.post(new CoClosure3(callback, request, context));
        int i2 = stateCounter + 95;
        nextCounter = i2 % 128;
        return null;
    }

    /**
     * Hands the context's Request object back to the script as a whole, rather than any single
     * field of it.
     */
    public static Object getRawData(EvalContext context) {
        int i1 = stateCounter + 23;
        nextCounter = i1 % 128;
        if ((i1 % 2 != 0 ? 0 : 1) == 1) {
            return context.getRequest();
        }
        context.getRequest();
        try {
            ((JsBridgeFunctions) null).superHashCode();
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Returns the Android Context held by the EvalContext.
     */
    public static Object getAndroidContext(EvalContext context) {
        int i1 = stateCounter + 45;
        nextCounter = i1 % 128;
        if ((i1 % 2 != 0 ? 1 : 0) != 1) {
            Context androidContext = context.getAndroidContext();
            int i2 = stateCounter + 103;
            nextCounter = i2 % 128;
            if ((i2 % 2 != 0 ? 1 : 0) != 1) {
                return androidContext;
            }
            try {
                int i3 = 63 / 0;
                return androidContext;
            } catch (Throwable e) {
                throw e;
            }
        }
        context.getAndroidContext();
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Current time as reported by SyncLock.getCurrentTime, returned as a long.
     */
    public static long getTimestamp() {
        int i1 = nextCounter + 119;
        stateCounter = i1 % 128;
        long timestamp;
        if ((i1 % 2 == 0 ? 37 : 10) != 37) {
            timestamp = SyncLock.getCurrentTime();
        } else {
            timestamp = SyncLock.getCurrentTime();
            try {
                int i2 = 0 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int i2 = stateCounter + 75;
        nextCounter = i2 % 128;
        return timestamp;
    }

    /**
     * Builds a new JSONObject from the current DeviceSettings. Width, height, timestamp and
     * session time are read in that order and passed to JsonUtils.buildInfoJson, so each call
     * reflects the settings at that moment.
     */
    public static JSONObject getDeviceInfo() {
        int i1 = stateCounter + 5;
        nextCounter = i1 % 128;
        DeviceSettings settings = getSettings();
        JSONObject buildInfoJson = JsonUtils.buildInfoJson(settings.getWidth(), settings.getHeight(), settings.getTimestamp(), settings.getSessionTime());
        int i3 = nextCounter + 23;
        stateCounter = i3 % 128;
        if ((i3 % 2 == 0 ? 1 : 0) == 0) {
            return buildInfoJson;
        }
        try {
            ((JsBridgeFunctions) null).superHashCode();
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Returns the timestamp field of the current DeviceSettings. This is the same getter whose
     * value getDeviceInfo places in its JSON.
     */
    public static long getAppId() {
        int i1 = nextCounter + 37;
        stateCounter = i1 % 128;
        long l;
        if ((i1 % 2 == 0 ? 1 : 0) != 1) {
            l = getSettings().getTimestamp();
        } else {
            l = getSettings().getTimestamp();
            try {
                int i2 = 40 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return l;
    }

    /**
     * Returns the Activity currently held by the ActivityHolder singleton, looked up again on each
     * call.
     */
    public static Activity getCurrentActivity() {
        int i1 = stateCounter + 75;
        nextCounter = i1 % 128;
        Activity activity = ActivityHolder.getInstance().getActivity();
        int i3 = stateCounter + 37;
        nextCounter = i3 % 128;
        return activity;
    }

    /**
     * Creates a new DeviceInfoHelper on every call; no instance is cached here.
     */
    public static DeviceInfoHelper createDeviceInfoHelper() {
        DeviceInfoHelper deviceInfoHelper = new DeviceInfoHelper();
        int i1 = nextCounter + 125;
        stateCounter = i1 % 128;
        return deviceInfoHelper;
    }

    /**
     * Returns a new AdDataBridge on every call, so callers never share one through this method.
     */
    public static AdDataBridge createNetworkHelper() {
        AdDataBridge adDataBridge = new AdDataBridge();
        int i1 = nextCounter + 1;
        stateCounter = i1 % 128;
        if ((i1 % 2 == 0 ? 63 : 9) == 9) {
            return adDataBridge;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Returns a new CommandDispatcher on every call.
     */
    public static CommandDispatcher createStorageHelper() {
        CommandDispatcher commandDispatcher = new CommandDispatcher();
        int i1 = nextCounter + 125;
        stateCounter = i1 % 128;
        if ((i1 % 2 == 0 ? 64 : 99) != 64) {
            return commandDispatcher;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Returns a new ScreenInfoHelper on every call.
     */
    public static ScreenInfoHelper createScreenInfoHelper() {
        ScreenInfoHelper screenInfoHelper = new ScreenInfoHelper();
        int i1 = stateCounter + 39;
        nextCounter = i1 % 128;
        if ((i1 % 2 != 0 ? 21 : 86) == 86) {
            return screenInfoHelper;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * This accessor and the getAction, getAdUnitId and getPlacementName accessors each read one
     * field of context.getRequest(). They require the context to hold a request, because the
     * result is dereferenced directly and a null would throw NullPointerException.
     */
    public static String getAdType(EvalContext context) {
        int i1 = nextCounter + 95;
        stateCounter = i1 % 128;
        String adType = context.getRequest().getAdType();
        int i3 = stateCounter + 53;
        nextCounter = i3 % 128;
        return adType;
    }

    public static String getAction(EvalContext context) {
        int i1 = nextCounter + 9;
        stateCounter = i1 % 128;
        String action = context.getRequest().getAction();
        int i3 = stateCounter + 77;
        nextCounter = i3 % 128;
        return action;
    }

    /**
     * Reports the version string from IronSourceAdQuality.getSDKVersion, fetched again on each
     * call.
     */
    public static String getSdkVersion() {
        int i1 = stateCounter + 63;
        nextCounter = i1 % 128;
        int i2 = i1 % 2 != 0 ? 82 : 64;
        int i3 = 0;
        String sdkVersion;
        if (i2 != 82) {
            sdkVersion = IronSourceAdQuality.getSDKVersion();
        } else {
            sdkVersion = IronSourceAdQuality.getSDKVersion();
            try {
                int i4 = 96 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int i4 = stateCounter + 115;
        nextCounter = i4 % 128;
        if ((i4 % 2 != 0 ? 1 : i3) == 0) {
            return sdkVersion;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Returns the config JSON held by the AdQualityConfig singleton, as provided by getConfigJson.
     */
    public static JSONObject getConfig() {
        int i1 = stateCounter + 69;
        nextCounter = i1 % 128;
        JSONObject configJson = AdQualityConfig.getInstance().getConfigJson();
        int i3 = stateCounter + 69;
        nextCounter = i3 % 128;
        if ((i3 % 2 != 0 ? 69 : 42) != 69) {
            return configJson;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Routes a script event. Position 0 is the event name and position 1 is an argument list read
     * with getList; both are passed to the EventDispatcher taken from the Config singleton. When
     * Config has no dispatcher, the event is dropped without an error. Null is returned in both
     * cases.
     */
    public final Object dispatchEvent(List<Object> list) {
        int i1 = stateCounter + 11;
        nextCounter = i1 % 128;
        l1: {
            String eventName;
            List<Object> eventArgs;
            EventDispatcher eventDispatcher;
            if (i1 % 2 != 0) {
                eventName = getTyped(list, 0, String.class);
                eventArgs = getList(list, 1);
                eventDispatcher = Config.getInstance().getEventDispatcher();
                if ((eventDispatcher != null ? 0 : 1) == 1) {
                    break l1;
                }
            } else {
                eventName = getTyped(list, 0, String.class);
                eventArgs = getList(list, 1);
                eventDispatcher = Config.getInstance().getEventDispatcher();
                if (eventDispatcher == null) {
                    break l1;
                }
            }
            eventDispatcher.dispatch(eventName, eventArgs);
            int i2 = nextCounter + 97;
            stateCounter = i2 % 128;
        }
        int i2 = stateCounter + 3;
        nextCounter = i2 % 128;
        if (i2 % 2 != 0) {
            try {
                int i3 = 33 / 0;
                return null;
            } catch (Throwable e) {
                throw e;
            }
        }
        return null;
    }

    /**
     * Returns the parameters JSONObject held by the context.
     */
    public static JSONObject getParams(EvalContext context) {
        int i1 = nextCounter + 39;
        stateCounter = i1 % 128;
        JSONObject params = context.getParams();
        int i3 = nextCounter + 123;
        stateCounter = i3 % 128;
        return params;
    }

    public static String getAdUnitId(EvalContext context) {
        int i1 = nextCounter + 57;
        stateCounter = i1 % 128;
        String adUnitId = context.getRequest().getAdUnitId();
        int i3 = stateCounter + 115;
        nextCounter = i3 % 128;
        if ((i3 % 2 != 0 ? 0 : 1) != 1) {
            try {
                int i4 = 54 / 0;
                return adUnitId;
            } catch (Throwable e) {
                throw e;
            }
        }
        return adUnitId;
    }

    /**
     * Logs a message. Position 0 is read as the text and passed to Logger2.logInfoChecked,
     * together with a tag produced by decryptString and interned. Nothing is stored, and the
     * method returns null.
     */
    public static Object putValue(List<Object> list) {
        int i1 = nextCounter + 63;
        stateCounter = i1 % 128;
        String name;
        Object value;
        if ((i1 % 2 == 0 ? 1 : 0) != 1) {
            name = decryptString("",
                    ViewConfiguration.getPressedStateDuration() >> 16).intern();
            value = getTyped(list, 0, String.class);
        } else {
            name = decryptString("",
                    ViewConfiguration.getPressedStateDuration() - 30).intern();
            value = getTyped(list, 0, String.class);
        }
        Logger2.logInfoChecked(name, (String) value);
        int i2 = nextCounter + 43;
        stateCounter = i2 % 128;
        if ((i2 % 2 == 0 ? 0 : 1) != 1) {
            try {
                int i3 = 29 / 0;
                return null;
            } catch (Throwable e) {
                throw e;
            }
        }
        return null;
    }

    /**
     * Test-mode flag read from AdQualityConfig on each call, so a change in the config shows on
     * the next call.
     */
    public static boolean isTestMode() {
        int i1 = stateCounter + 7;
        nextCounter = i1 % 128;
        boolean isTestMode;
        if ((i1 % 2 != 0 ? 1 : 0) != 1) {
            isTestMode = AdQualityConfig.getInstance().isTestMode();
        } else {
            isTestMode = AdQualityConfig.getInstance().isTestMode();
            try {
                int i2 = 90 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int i2 = stateCounter + 75;
        nextCounter = i2 % 128;
        if ((i2 % 2 != 0 ? 0 : 1) != 1) {
            try {
                int i3 = 39 / 0;
                return isTestMode;
            } catch (Throwable e) {
                throw e;
            }
        }
        return isTestMode;
    }

    /**
     * Maps the integer ad type at position 0 through ISAdQualityAdType.fromInt and returns the
     * enum constant's name in lower case, using the default locale through toLowerCase(). If
     * position 0 yields null, the explicit intValue() call throws NullPointerException.
     */
    public static String getAdTypeName(List<Object> list) {
        int i1 = nextCounter + 37;
        stateCounter = i1 % 128;
        String adTypeName = ISAdQualityAdType.fromInt(getTyped(list, 0, Integer.class).intValue()).name().toLowerCase();
        int i2 = stateCounter + 95;
        nextCounter = i2 % 128;
        return adTypeName;
    }

    public static String getPlacementName(EvalContext context) {
        int i1 = stateCounter + 23;
        nextCounter = i1 % 128;
        String placementName = context.getRequest().getPlacementName();
        int i3 = stateCounter + 9;
        nextCounter = i3 % 128;
        if ((i3 % 2 != 0 ? 20 : 3) == 3) {
            return placementName;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Returns the name reported by the context's ClassHierarchy; no URL is built or checked here.
     */
    public static String getUrl(EvalContext context) {
        int i1 = nextCounter + 41;
        stateCounter = i1 % 128;
        int i2 = i1 % 2 == 0 ? 65 : 77;
        ClassHierarchy hierarchy = context.getClassHierarchy();
        if (i2 == 77) {
            return hierarchy.getName();
        }
        hierarchy.getName();
        try {
            ((JsBridgeFunctions) null).superHashCode();
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Enabled flag read from the AdQualityConfig singleton on each call.
     */
    public static boolean isEnabled() {
        int i1 = nextCounter + 67;
        stateCounter = i1 % 128;
        if ((i1 % 2 == 0 ? 0 : 1) == 1) {
            boolean isEnabled = AdQualityConfig.getInstance().isEnabled();
            int i2 = nextCounter + 93;
            stateCounter = i2 % 128;
            return isEnabled;
        }
        AdQualityConfig.getInstance().isEnabled();
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Display density as stored in AdQualityConfig; it is not measured from the device here.
     */
    public static double getDensity() {
        int i1 = nextCounter + 105;
        stateCounter = i1 % 128;
        double density = AdQualityConfig.getInstance().getDensity();
        int i3 = stateCounter + 111;
        nextCounter = i3 % 128;
        return density;
    }

    /**
     * Fetches DeviceSettings from the SettingsProvider singleton on each call. The readers above
     * keep no copy, so each one sees what the provider returns at that moment.
     */
    private static DeviceSettings getSettings() {
        int i1 = stateCounter + 11;
        nextCounter = i1 % 128;
        DeviceSettings settings = SettingsProvider.getInstance().getDeviceSettings();
        int i3 = stateCounter + 21;
        nextCounter = i3 % 128;
        if ((i3 % 2 != 0 ? 18 : 57) != 57) {
            try {
                int i4 = 31 / 0;
                return settings;
            } catch (Throwable e) {
                throw e;
            }
        }
        return settings;
    }

    // Decodes an obfuscated string; the first four characters of the permuted buffer act as the key.
    private static String decryptString(String str, int i10) {
        // A null input becomes a null array, which is handed straight to CharPermuter.permute.
        char[] charArray = str != null ? str.toCharArray() : null;
        String result;
        // The lock serialises use of CharPermuter's static currentIndex and currentCount, which
        // all callers share. Without it, two threads could overwrite each other's loop position.
        synchronized (CharPermuter.LOCK) {
            char[] permute = CharPermuter.permute(decryptKey, charArray, i10);
            // The loop starts after the four key characters. Each later character is XORed with
            // key slot index % 4 and with its distance from the key times decryptKey, and the char
            // cast keeps only the low 16 bits. Example: at index 6 the distance is 2, the key slot
            // is 2 and the factor is 2 * decryptKey.
            CharPermuter.currentIndex = 4;
            while (CharPermuter.currentIndex < permute.length) {
                CharPermuter.currentCount = CharPermuter.currentIndex - 4;
                permute[CharPermuter.currentIndex] = (char) (int) (permute[CharPermuter.currentIndex] ^ permute[CharPermuter.currentIndex % 4] ^ CharPermuter.currentCount * decryptKey);
                CharPermuter.currentIndex++;
            }
            // Drops the four key characters, so the result is four characters shorter than the
            // permuted buffer.
            result = new String(permute, 4, permute.length - 4);
        }
        return result;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
