/*
 * Routes named calls onto a set of private string fields. invoke hashes the incoming name, checks
 * it against a string built at run time by decodeChained or decodeRotated, turns it into an index
 * from 0 to 24, and then calls the matching setter or getter. Each even index below 24 stores the
 * first argument into one field, and the next odd index returns that same field. Index 24 packs
 * nine of the fields into a JSONObject. Every accessor also rewrites the shared static counters
 * stateIndex and stateCounter modulo 128, and many of them throw depending on the parity they
 * reach, so the result of a call depends on the calls made before it.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.safedk.android.internal.partials.IronSourceNetworkBridge;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The private accessors here can be reached from outside only through invoke, and the inherited
 * getTyped pulls typed arguments out of the call's list.
 */
public class CommandDispatcher extends TypedListReader implements Invoker {

    /**
     * Lookup tables that decodeChained reads backwards. byteTable is used whenever it is non-null,
     * otherwise shortTable, and both are indexed from indexBase plus the caller's offset.
     */
    private static byte[] byteTable = {};private static short[] shortTable;
    /**
     * shiftKey is subtracted from every character in decodeRotated, and charBase is added to the
     * caller's value to form the first character in decodeChained.
     */
    private static int shiftKey = 162,charBase = -1580596969;
    /**
     * Set by index 0 and read back by index 1, where the getter named getDeviceId is the one that
     * returns it.
     */
    private String sessionId;
    /**
     * Set by index 6 and returned by getSessionId at index 7.
     */
    private String deviceId;
    /**
     * Set by index 2 and returned by getUserAgent at index 3.
     */
    private String appKey;
    /**
     * Set by index 8 and returned by getAppKey at index 9.
     */
    private String userAgent;
    /**
     * Set by index 4 and returned at index 5, but not written by buildJsonObject.
     */
    private String locale;
    /**
     * Set by index 10 and returned by getSdkVersion at index 11.
     */
    private String countryCode;
    /**
     * Set by index 12 and returned by getCountryCode at index 13.
     */
    private String osVersion;
    /**
     * Indexes 14 and 15 set and read it through methods with matching names.
     */
    private String bundleId;
    /**
     * Set by index 16 and returned by getAdvertisingId at index 17.
     */
    private String sdkVersion;
    /**
     * Set by index 18 and returned by getOsVersion at index 19.
     */
    private String advertisingId;
    /**
     * Indexes 20 and 21 set and read it, and it is left out of the JSON.
     */
    private String connectionType;
    /**
     * Indexes 22 and 23 set and read it, and it is left out of the JSON.
     */
    private String appName;
    /**
     * indexBase offsets every table index in decodeChained, and stepBase is added both to the
     * requested length and to a length read from the table.
     */
    private static int indexBase = 773084879,stepBase = 2;

    /**
     * Stores s first, then throws a NullPointerException when stateCounter + 23 is odd. With
     * stateCounter at 1 the sum is 24, so it returns and leaves stateIndex at 24.
     */
    private void setSessionId(String s) {
        int i = stateCounter + 23;
        stateIndex = i % 128;
        boolean z = i % 2 != 0;
        this.sessionId = s;
        if (z) {
            throw null;
        }
    }

    private String getDeviceId() {
        int i = stateIndex;
        int i2 = i + 1;
        stateCounter = i2 % 128;
        String str = this.sessionId;
        // This write replaces the one two lines above, so only stateIndex + 53 survives; for
        // example, stateIndex 24 leaves stateCounter at 77. The method has no throwing path.
        int i3 = i + 53;
        stateCounter = i3 % 128;
        return str;
    }

    /**
     * Stores s into deviceId, then throws when stateCounter + 1 is odd. With stateCounter at 1 the
     * sum is 2, so it returns.
     */
    private void setDeviceId(String s) {
        int i = stateCounter + 1;
        stateIndex = i % 128;
        boolean z = i % 2 != 0;
        this.deviceId = s;
        if (z) {
            throw null;
        }
    }

    /**
     * Reads deviceId, and the throw depends only on stateCounter + 37. For example, stateCounter 1
     * gives 38, which is even, so the value is returned.
     */
    private String getSessionId() {
        int i = stateCounter;
        int i2 = i + 39;
        stateIndex = i2 % 128;
        String str = this.deviceId;
        int i4 = i + 37;
        stateIndex = i4 % 128;
        if ((i4 % 2 != 0 ? 'G' : (char) 0) != 0) {
            throw null;
        }
        return str;
    }

    /**
     * Stores appKey and then chains the counters: stateIndex = (stateCounter + 31) % 128, then
     * stateCounter = (stateIndex + 119) % 128. An odd sum returns, and an even one divides by
     * zero, raising ArithmeticException. From stateCounter 1 this gives 32, then 151 % 128 = 23,
     * which is odd, so it returns.
     */
    private void setAppKey(String str) {
        int i = stateCounter + 31;
        int i1 = stateIndex = i % 128;
        this.appKey = str;
        int i3 = i1 + 119;
        stateCounter = i3 % 128;
        if (!(i3 % 2 == 0)) {
            return;
        }
        int i2 = 56 / 0;
    }

    /**
     * Returns userAgent. When stateCounter + 113 is odd, the division by zero in the first branch
     * throws before anything is returned. stateCounter 1 gives 114, so the else branch reads the
     * field and stateCounter becomes (114 + 41) % 128 = 27.
     */
    private String getAppKey() {
        int i = stateCounter + 113;
        int i1 = i % 128;
        stateIndex = i1;
        String str;
        if (i % 2 != 0) {
            str = this.userAgent;
            int i2 = 13 / 0;
        } else {
            str = this.userAgent;
        }
        i1 += 41;
        stateCounter = i1 % 128;
        return str;
    }

    /**
     * Returns appKey. From stateCounter 1, stateIndex becomes 118 and the second sum is 153, which
     * is odd, so the test picks '4' and returns. An even second sum throws ArithmeticException.
     */
    private String getUserAgent() {
        int i = stateCounter + 117;
        int i1 = stateIndex = i % 128;
        String str = this.appKey;
        int i3 = i1 + 35;
        stateCounter = i3 % 128;
        if ((i3 % 2 == 0 ? '8' : '4') != '8') {
            return str;
        }
        int i2 = 14 / 0;
        return str;
    }

    /**
     * Both branches write locale, and the parity of stateIndex + 67 only decides whether a
     * division by zero follows the write. If stateIndex is 0 the sum is 67, c stays ',' and the
     * method returns.
     */
    private void setLocale(String str) {
        int i2 = stateIndex + 67;
        stateCounter = i2 % 128;
        char c = ',';
        if (i2 % 2 == 0) {
            c = ' ';
        }
        if (c != ' ') {
            this.locale = str;
        } else {
            this.locale = str;
            int i3 = 31 / 0;
        }
    }

    /**
     * Returns locale as an Object only when stateCounter + 17 is even, and otherwise throws after
     * the read. stateCounter 1 gives 18, so it returns.
     */
    private Object getLocale() {
        Object obj;
        int i = stateCounter;
        int i1 = i + 25;
        stateIndex = i1 % 128;
        obj = this.locale;
        int i2 = i + 17;
        stateIndex = i2 % 128;
        boolean z2 = i2 % 2 == 0;
        if (!z2) {
            throw null;
        }
        return obj;
    }

    /**
     * i starts at 1 and becomes 0 only when stateIndex + 23 is odd, so the throw after the store
     * happens for even sums. If stateIndex is 0 the sum is 23, and the method returns.
     */
    private void setUserAgent(String str) {
        int i = 1;
        int i2 = stateIndex + 23;
        stateCounter = i2 % 128;
        if (!(i2 % 2 == 0)) {
            i = 0;
        }
        this.userAgent = str;
        if (i != 0) {
            throw null;
        }
    }

    /**
     * Stores countryCode, then throws unless stateCounter + 93 is even. stateCounter 1 gives 94,
     * so it returns.
     */
    private void setCountryCode(String str) {
        int i = stateCounter;
        int i1 = i + 69;
        stateIndex = i1 % 128;
        this.countryCode = str;
        int i2 = i + 93;
        stateIndex = i2 % 128;
        boolean z2 = i2 % 2 == 0;
        if (!z2) {
            throw null;
        }
    }

    /**
     * Returns countryCode and has no throwing path; only the counters move.
     */
    private String getSdkVersion() {
        int i = stateCounter + 43;
        int i1 = stateIndex = i % 128;
        String str = this.countryCode;
        int i2 = i1 + 11;
        stateCounter = i2 % 128;
        return str;
    }

    /**
     * i stays 66, which leads to a throw after the write, when stateIndex + 113 is even. If
     * stateIndex is 0 the sum is 113, i becomes 34 and the method returns.
     */
    private void setOsVersion(String str) {
        int i = 66;
        int i2 = stateIndex + 113;
        stateCounter = i2 % 128;
        if (!(i2 % 2 == 0)) {
            i = 34;
        }
        this.osVersion = str;
        if (i == 66) {
            throw null;
        }
    }

    /**
     * Returns osVersion and never throws.
     */
    private String getCountryCode() {
        int i = stateCounter + 75;
        int i1 = stateIndex = i % 128;
        String str = this.osVersion;
        int i2 = i1 + 23;
        stateCounter = i2 % 128;
        return str;
    }

    /**
     * Both branches store bundleId. An odd stateCounter + 107 selects 'X' and throws after the
     * store, while stateCounter 1 gives 108 and returns.
     */
    private void setBundleId(String str) {
        int i = stateCounter + 107;
        stateIndex = i % 128;
        if ((i % 2 != 0 ? 'X' : 'H') != 'X') {
            this.bundleId = str;
        } else {
            this.bundleId = str;
            throw null;
        }
    }

    /**
     * Returns bundleId only when stateIndex + 61 is odd, after stateIndex = (stateCounter + 67) %
     * 128. stateCounter 1 gives 68, then 129, which is odd, so it returns.
     */
    private String getBundleId() {
        int i = stateCounter + 67;
        int i1 = stateIndex = i % 128;
        String str = this.bundleId;
        int i2 = i1 + 61;
        stateCounter = i2 % 128;
        if (i2 % 2 != 0) {
            return str;
        }
        throw null;
    }

    /**
     * Stores sdkVersion, then divides by zero when stateCounter + 21 is odd. stateCounter 1 gives
     * 22, which selects 'Q', and it returns.
     */
    private void setSdkVersion(String str) {
        int i = stateCounter + 21;
        stateIndex = i % 128;
        if ((i % 2 != 0 ? (char) 1 : 'Q') == 'Q') {
            this.sdkVersion = str;
        } else {
            this.sdkVersion = str;
            int i2 = 62 / 0;
        }
    }

    /**
     * Returns sdkVersion. An even stateIndex + 41 throws in the else branch. An odd one passes,
     * and the value comes back only if the chained sum i1 + 25 is even: stateIndex 0 gives 41,
     * then 66, so it returns.
     */
    private String getAdvertisingId() {
        int i = stateIndex + 41;
        int i1 = i % 128;
        stateCounter = i1;
        String str;
        if (i % 2 != 0) {
            str = this.sdkVersion;
        } else {
            str = this.sdkVersion;
            int i3 = 47 / 0;
        }
        i1 += 25;
        stateIndex = i1 % 128;
        if (i1 % 2 == 0) {
            return str;
        }
        throw null;
    }

    /**
     * i2 starts at 95 and becomes 81 when stateIndex + 7 is odd, and the throw after the store
     * happens only for 95. If stateIndex is 0 the sum is 7, so the method returns.
     */
    private void setAdvertisingId(String str) {
        int i = stateIndex + 7;
        stateCounter = i % 128;
        int i2 = 95;
        if (!(i % 2 == 0)) {
            i2 = 81;
        }
        this.advertisingId = str;
        if (i2 != 81) {
            throw null;
        }
    }

    /**
     * Returns advertisingId only when stateIndex + 35 is odd, and otherwise throws without reading
     * it. If stateIndex is 0 it returns and stateCounter becomes 9.
     */
    private String getOsVersion() {
        int i = stateIndex;
        int i2 = i + 35;
        stateCounter = i2 % 128;
        boolean z = i2 % 2 == 0;
        if (!z) {
            String str = this.advertisingId;
            int i3 = i + 9;
            stateCounter = i3 % 128;
            return str;
        }
        throw null;
    }

    /**
     * Stores connectionType, then divides by zero when stateCounter + 57 is odd. stateCounter 1
     * gives 58, so it returns.
     */
    private void setConnectionType(String str) {
        int i = 0;
        int i2 = stateCounter;
        int i3 = i2 + 95;
        stateIndex = i3 % 128;
        this.connectionType = str;
        int i4 = i2 + 57;
        stateIndex = i4 % 128;
        if (i4 % 2 != 0) {
            i = 1;
        }
        if (!(i == 1)) {
            return;
        }
        int i5 = 90 / 0;
    }

    /**
     * Returns connectionType and never throws.
     */
    private Object getConnectionType() {
        int i = stateCounter + 27;
        int i1 = stateIndex = i % 128;
        Object obj = this.connectionType;
        int i3 = i1 + 71;
        stateCounter = i3 % 128;
        return obj;
    }

    /**
     * Stores appName and returns only when stateIndex + 79 is odd, and an even sum throws. If
     * stateIndex is 0 the sum is 79, it returns, and stateCounter ends at 89.
     */
    private void setAppName(String str) {
        int i = stateIndex;
        int i1 = i + 79;
        stateCounter = i1 % 128;
        int i2 = i1 % 2;
        this.appName = str;
        if (i2 != 0) {
            i += 89;
            stateCounter = i % 128;
            return;
        }
        throw null;
    }

    /**
     * Returns appName when the chained sum stateCounter + 25 is odd-free, that is even. If
     * stateIndex is 0, stateCounter becomes 123 and the sum is 148, which selects 'K', so it
     * returns.
     */
    private Object getAppName() {
        int i = stateIndex + 123;
        int i1 = stateCounter = i % 128;
        Object obj = this.appName;
        int i4 = i1 + 25;
        stateIndex = i4 % 128;
        if ((i4 % 2 != 0 ? '[' : 'K') != 'K') {
            throw null;
        }
        return obj;
    }

    /**
     * Copies nine fields into a JSONObject under the JsonKeys names. putOpt skips a null value, so
     * unset fields are absent rather than stored as null, and locale, connectionType and appName
     * are never written.
     */
    private JSONObject buildJsonObject() {
        JSONObject json = IronSourceNetworkBridge.jsonObjectInit();
        try {
            json.putOpt(JsonKeys.SESSION_ID, this.sessionId);
            json.putOpt(JsonKeys.DEVICE_ID, this.deviceId);
            json.putOpt(JsonKeys.APP_KEY, this.appKey);
            json.putOpt(JsonKeys.USER_AGENT, this.userAgent);
            json.putOpt(JsonKeys.COUNTRY_CODE, this.countryCode);
            json.putOpt(JsonKeys.OS_VERSION, this.osVersion);
            json.putOpt(JsonKeys.BUNDLE_ID, this.bundleId);
            json.putOpt(JsonKeys.SDK_VERSION, this.sdkVersion);
            json.putOpt(JsonKeys.ADVERTISING_ID, this.advertisingId);
        } catch (JSONException unused) {
            int i6 = stateCounter + 73;
            stateIndex = i6 % 128;
            return json;
        }
        int i3 = stateCounter + 47;
        stateIndex = i3 % 128;
        // This update replaces the previous one, so stateIndex ends at (stateCounter + 73) % 128.
        int i4 = stateCounter + 73;
        stateIndex = i4 % 128;
        return json;
    }

    /**
     * Resolves methodName in two passes: a hash switch plus an equals check against the decoded
     * name picks methodIndex, and a second switch runs the accessor. Setters read argument 0 as a
     * String and make invoke return null, while getters return their field. Unknown names and the
     * indexes 27 and 63 also return null, and callContext is not read.
     */
    @Override 
    public final Object invoke(String methodName, List<Object> arguments, CallContext callContext) {
        char methodIndex;
        int i = stateCounter + 91;
        stateIndex = i % 128;
        // When stateCounter + 91 is odd the call throws a NullPointerException before dispatching.
        // A null methodName throws on hashCode on either path.
        if (i % 2 != 0) {
            methodName.hashCode();
            throw null;
        }
        // Each case rebuilds the expected name with one of the two decoders, and the platform
        // calls only feed the decoders' numeric arguments.
        switch (methodName.hashCode()) {
            case -2118395364:
                if (methodName.equals(decodeChained(-773084829 - (ViewConfiguration.getTouchSlop() >> 8), (byte) (TextUtils.getCapsMode("",0,0)+46), (short) (-16777203 - Color.rgb(0, 0, 0)), 1580597073 + TextUtils.indexOf("", '0', 0), (ExpandableListView.getPackedPositionForGroup(0) < 0 ? -1 : (ExpandableListView.getPackedPositionForGroup(0) == 0 ? 0 : 1)) - 3).intern())) {
                    methodIndex = 7;
                    break;
                }
                // 65535 is the char form of -1 and matches no case in the second switch, so a name
                // whose hash matches but whose text differs returns null.
                methodIndex = 65535;
                break;
            case -2061646392:
                if (methodName.equals(decodeChained((ViewConfiguration.getKeyRepeatTimeout() >> 16) - 773084778, (byte) (TextUtils.indexOf("",'0',0,0)+103), (short) ((ViewConfiguration.getScrollFriction() > 0.0f ? 1 : (ViewConfiguration.getScrollFriction() == 0.0f ? 0 : -1)) - 47), (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 1580597084, -3 - (ViewConfiguration.getScrollBarSize() >> 8)).intern())) {
                    methodIndex = '\f';
                    break;
                }
                methodIndex = 65535;
                break;
            case -1670022962:
                if (methodName.equals(decodeRotated("", - TextUtils.lastIndexOf("",'0'), 11 - Gravity.getAbsoluteGravity(0, 0), true, 261 - ExpandableListView.getPackedPositionChild(0)).intern())) {
                    methodIndex = 20;
                    break;
                }
                methodIndex = 65535;
                break;
            case -1616003519:
                if (methodName.equals(decodeRotated("", 4 - Color.argb(0, 0, 0, 0), View.MeasureSpec.makeMeasureSpec(0, 0) + 13, false, 261 + (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern())) {
                    methodIndex = 3;
                    break;
                }
                methodIndex = 65535;
                break;
            case -1585083924:
                if (methodName.equals(decodeChained((ViewConfiguration.getEdgeSlop() >> 16) - 773084859, (byte) (52 + ImageFormat.getBitsPerPixel(0)), (short) (View.resolveSizeAndState(0, 0, 0) + 55), 1580597083 - TextUtils.lastIndexOf("",'0',0), -3 - Color.green(0)).intern())) {
                    methodIndex = 4;
                    break;
                }
                methodIndex = 65535;
                break;
            case -1581443134:
                if (methodName.equals(decodeRotated("", Long.compare(android.os.Process.getElapsedCpuTime(), 0L), 11 + (ViewConfiguration.getEdgeSlop() >> 16), false, 309 - AndroidCharacter.getMirror('0')).intern())) {
                    methodIndex = 21;
                    break;
                }
                methodIndex = 65535;
                break;
            case -1448564938:
                if (methodName.equals(decodeChained(-773084730 - Color.argb(0, 0, 0, 0), (byte) (70 + KeyEvent.keyCodeFromString("")), (short) (125 + (AudioTrack.getMaxVolume() > 0.0f ? 1 : (AudioTrack.getMaxVolume() == 0.0f ? 0 : -1))), 1580597072 - (ViewConfiguration.getTouchSlop() >> 8), -3 - View.resolveSizeAndState(0, 0, 0)).intern())) {
                    methodIndex = 19;
                    break;
                }
                methodIndex = 65535;
                break;
            case -1295434132:
                if (methodName.equals(decodeRotated("", 11 - ExpandableListView.getPackedPositionType(0), 14 + (ViewConfiguration.getWindowTouchSlop() >> 8), false, 265 - Color.argb(0, 0, 0, 0)).intern())) {
                    methodIndex = 22;
                    break;
                }
                methodIndex = 65535;
                break;
            case -1207642840:
                if (methodName.equals(decodeChained(-773084844 - View.MeasureSpec.getMode(0), (byte) ((ViewConfiguration.getKeyRepeatDelay() >> 16) - 6), (short) (80 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)), 1580597084 + (KeyEvent.getMaxKeyCode() >> 16), -3 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern())) {
                    methodIndex = 6;
                    break;
                }
                methodIndex = 65535;
                break;
            case -1027873480:
                if (methodName.equals(decodeRotated("", (byte) KeyEvent.getModifierMetaStateMask() + 7, 10 - Color.alpha(0), true, 265 + (ViewConfiguration.getKeyRepeatTimeout() >> 16)).intern())) {
                    // This match also advances the counters, which only affects later parity
                    // checks.
                    int i9 = stateCounter + 23;
                    stateIndex = i9 % 128;
                    methodIndex = '\n';
                    break;
                }
                methodIndex = 65535;
                break;
            case -869156349:
                if (methodName.equals(decodeChained((Color.rgb(0, 0, 0) - 756307484), (byte) (55 - (ViewConfiguration.getTouchSlop() >> 8)), (short) (126 - TextUtils.lastIndexOf("",'0')), 1580597085 - Color.blue(0), TextUtils.lastIndexOf("",'0')-2).intern())) {
                    methodIndex = 24;
                    break;
                }
                methodIndex = 65535;
                break;
            case -841872307:
                if (methodName.equals(decodeChained(View.MeasureSpec.getMode(0) - 773084872, (byte) (100 - AndroidCharacter.getMirror('0')), (short) (TextUtils.lastIndexOf("",'0',0) - 11), 1580597084 + (ViewConfiguration.getKeyRepeatDelay() >> 16), (AudioTrack.getMinVolume() > 0.0f ? 1 : (AudioTrack.getMinVolume() == 0.0f ? 0 : -1)) - 3).intern())) {
                    methodIndex = 2;
                    break;
                }
                methodIndex = 65535;
                break;
            case -587837303:
                if (methodName.equals(decodeRotated("", 4 - Color.argb(0, 0, 0, 0), 16 - (ViewConfiguration.getDoubleTapTimeout() >> 16), false, 263 - (ViewConfiguration.getFadingEdgeLength() >> 16)).intern())) {
                    methodIndex = 16;
                    break;
                }
                methodIndex = 65535;
                break;
            case -75693804:
                if (methodName.equals(decodeChained(Long.compare(SystemClock.elapsedRealtime(), 0L) - 773084880, (byte) (-89 - Color.argb(0, 0, 0, 0)), (short) (55 + ExpandableListView.getPackedPositionChild(0)), 1580597073 - Long.compare(android.os.Process.getElapsedCpuTime(), 0L), -2 - Long.compare(SystemClock.uptimeMillis(), 0L)).intern())) {
                    int i12 = stateIndex + 121;
                    stateCounter = i12 % 128;
                    methodIndex = 1;
                    break;
                }
                methodIndex = 65535;
                break;
            case 476302072:
                if (methodName.equals(decodeChained(-773084714 - (ExpandableListView.getPackedPositionForGroup(0) < 0 ? -1 : (ExpandableListView.getPackedPositionForGroup(0) == 0 ? 0 : 1)), (byte) (KeyEvent.getDeadChar(0,0) - 87), (short) (22 - View.resolveSize(0, 0)), 1580597072 + (ViewConfiguration.getKeyRepeatTimeout() >> 16), (android.os.Process.getThreadPriority(0) + 20 >> 6) - 3).intern())) {
                    int i14 = stateIndex + 71;
                    stateCounter = i14 % 128;
                    methodIndex = 23;
                    break;
                }
                methodIndex = 65535;
                break;
            case 684328276:
                if (methodName.equals(decodeChained(-773084766 - TextUtils.indexOf("","",0,0), (byte) ((PointF.length(0.0f, 0.0f) > 0.0f ? 1 : (PointF.length(0.0f, 0.0f) == 0.0f ? 0 : -1)) + 101), (short) (17 + (ViewConfiguration.getJumpTapTimeout() >> 16)), 1580597073 - (ViewConfiguration.getZoomControlsTimeout() < 0 ? -1 : (ViewConfiguration.getZoomControlsTimeout() == 0 ? 0 : 1)), View.getDefaultSize(0,0)-3).intern())) {
                    int i15 = stateCounter + 13;
                    stateIndex = i15 % 128;
                    // An odd stateCounter + 13 yields 27, which has no case and returns null. An
                    // even sum yields 13, which calls getCountryCode.
                    methodIndex = i15 % 2 != 0 ? (char) 27 : 13;
                    break;
                }
                methodIndex = 65535;
                break;
            case 1014959530:
                if (methodName.equals(decodeChained((ViewConfiguration.getMinimumFlingVelocity() >> 16) - 773084746, (byte) (View.MeasureSpec.makeMeasureSpec(0, 0) - 118), (short) (-89 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)), 1580597083 + Long.compare(SystemClock.uptimeMillis(), 0L), -4 - TextUtils.indexOf("", '0')).intern())) {
                    methodIndex = 18;
                    break;
                }
                methodIndex = 65535;
                break;
            case 1076166944:
                if (methodName.equals(decodeChained(View.MeasureSpec.getSize(0) - 773084801, (byte) ((ViewConfiguration.getGlobalActionKeyTimeout() < 0 ? -1 : (ViewConfiguration.getGlobalActionKeyTimeout() == 0 ? 0 : 1)) - 19), (short) (-33 - TextUtils.indexOf("",'0',0)), (byte) KeyEvent.getModifierMetaStateMask() + 1580597073, (ViewConfiguration.getWindowTouchSlop() >> 8) - 3).intern())) {
                    int i16 = stateIndex + 79;
                    stateCounter = i16 % 128;
                    methodIndex = 9;
                    break;
                }
                methodIndex = 65535;
                break;
            case 1243605525:
                if (methodName.equals(decodeRotated("", 10 + (ViewConfiguration.getMinimumFlingVelocity() >> 16), 16 - ExpandableListView.getPackedPositionGroup(0), true, 261 - TextUtils.indexOf("",'0')).intern())) {
                    int i17 = stateIndex + 105;
                    stateCounter = i17 % 128;
                    methodIndex = 17;
                    break;
                }
                methodIndex = 65535;
                break;
            case 1330288580:
                if (methodName.equals(decodeChained(Long.compare(SystemClock.elapsedRealtime(), 0L) - 773084789, (byte) ((ViewConfiguration.getScrollBarSize() >> 8) - 127), (short) (41 - Color.red(0)), AndroidCharacter.getMirror('0') + 1580597024, -3 - (AudioTrack.getMinVolume() > 0.0f ? 1 : (AudioTrack.getMinVolume() == 0.0f ? 0 : -1))).intern())) {
                    int i18 = stateCounter + 21;
                    stateIndex = i18 % 128;
                    methodIndex = 11;
                    break;
                }
                methodIndex = 65535;
                break;
            case 1390601082:
                if (methodName.equals(decodeRotated("", Long.compare(SystemClock.uptimeMillis(), 0L), 8 - (android.os.Process.getThreadPriority(0) + 20 >> 6), true, 263 - Long.compare(SystemClock.currentThreadTimeMillis(), -1L)).intern())) {
                    methodIndex = 14;
                    break;
                }
                methodIndex = 65535;
                break;
            case 1799130848:
                if (methodName.equals(decodeRotated("", 10 + ImageFormat.getBitsPerPixel(0), 14 + (AudioTrack.getMaxVolume() > 0.0f ? 1 : (AudioTrack.getMaxVolume() == 0.0f ? 0 : -1)), false, 264 + (ViewConfiguration.getEdgeSlop() >> 16)).intern())) {
                    int i19 = stateCounter + 11;
                    stateIndex = i19 % 128;
                    // An odd stateCounter + 11 maps this name to index 2, setAppKey, while an even
                    // sum maps it to 5, getLocale.
                    if ((i19 % 2 != 0 ? ',' : '1') != '1') {
                        methodIndex = 2;
                        break;
                    } else {
                        methodIndex = 5;
                        break;
                    }
                }
                methodIndex = 65535;
                break;
            case 1850298156:
                if (methodName.equals(decodeChained((ViewConfiguration.getDoubleTapTimeout() >> 16) - 773084814, (byte) ((ViewConfiguration.getGlobalActionKeyTimeout() < 0 ? -1 : (ViewConfiguration.getGlobalActionKeyTimeout() == 0 ? 0 : 1)) - 71), (short) (-100 - KeyEvent.normalizeMetaState(0)), 1580597083 - ImageFormat.getBitsPerPixel(0), ExpandableListView.getPackedPositionType(0) - 3).intern())) {
                    int i20 = stateIndex + 67;
                    stateCounter = i20 % 128;
                    // An odd stateIndex + 67 gives '?' (63), which returns null, while an even sum
                    // gives 8, setUserAgent.
                    methodIndex = i20 % 2 != 0 ? '?' : (char) 8;
                    break;
                }
                methodIndex = 65535;
                break;
            case 1951713542:
                if (methodName.equals(decodeChained(-773084754 - Color.alpha(0), (byte) (13 - KeyEvent.normalizeMetaState(0)), (short) (32 + ExpandableListView.getPackedPositionType(0)), 1580597072 + TextUtils.indexOf("", "", 0, 0), -3 - (ViewConfiguration.getTapTimeout() >> 16)).intern())) {
                    methodIndex = 15;
                    break;
                }
                methodIndex = 65535;
                break;
            case 1984415776:
                if (methodName.equals(decodeRotated("", 1 - TextUtils.lastIndexOf("",'0',0), 7 + View.MeasureSpec.makeMeasureSpec(0, 0), true, 256 + Long.compare(SystemClock.uptimeMillis(), 0L)).intern())) {
                    methodIndex = 0;
                    break;
                }
                methodIndex = 65535;
                break;
            // Names outside the known hashes get no index.
            default:
                methodIndex = 65535;
                break;
        }
        // Setter cases break to the final return null, while getter cases and case 24 return
        // directly.
        switch (methodIndex) {
            case 0:
                // The argument is stored before the setter's parity check, so the field changes
                // even when that setter then throws.
                setSessionId(getTyped(arguments, 0, String.class));
                break;
            case 1:
                return getDeviceId();
            case 2:
                setAppKey(getTyped(arguments, 0, String.class));
                break;
            case 3:
                return getUserAgent();
            case 4:
                setLocale(getTyped(arguments, 0, String.class));
                break;
            case 5:
                return getLocale();
            case 6:
                setDeviceId(getTyped(arguments, 0, String.class));
                break;
            case 7:
                return getSessionId();
            case '\b':
                setUserAgent(getTyped(arguments, 0, String.class));
                break;
            case '\t':
                return getAppKey();
            case '\n':
                setCountryCode(getTyped(arguments, 0, String.class));
                break;
            case 11:
                return getSdkVersion();
            case '\f':
                setOsVersion(getTyped(arguments, 0, String.class));
                break;
            case '\r':
                return getCountryCode();
            case 14:
                setBundleId(getTyped(arguments, 0, String.class));
                break;
            case 15:
                return getBundleId();
            case 16:
                setSdkVersion(getTyped(arguments, 0, String.class));
                break;
            case 17:
                return getAdvertisingId();
            case 18:
                setAdvertisingId(getTyped(arguments, 0, String.class));
                break;
            case 19:
                return getOsVersion();
            case 20:
                setConnectionType(getTyped(arguments, 0, String.class));
                break;
            case 21:
                return getConnectionType();
            case 22:
                setAppName(getTyped(arguments, 0, String.class));
                break;
            case 23:
                return getAppName();
            case 24:
                return buildJsonObject();
        }
        // Reached by every setter and by any index without a case.
        return null;

    }

    /**
     * Together with stateCounter, a static counter shared by all instances that every accessor
     * rewrites modulo 128. Its parity decides which branches throw.
     */
    private static int stateIndex = 0;

    /**
     * Starts at 1, so the first invoke computes 92, passes its check, and sets stateIndex to 92.
     */
    private static int stateCounter = 1;

    // Shifts each character, then rotates the result and optionally reverses it.
    private static String decodeRotated(String str, int i, int i2, boolean z, int i3) {
        char[] cArr = null;
        // cArr must hold at least i2 characters, because the loop reads one source character per
        // output position.
        if (str != null) {
            cArr = str.toCharArray();
        }
        // The index and shift counters live in the static CharDecodeState, so the lock keeps
        // concurrent decodes from sharing a position.
        synchronized (CharDecodeState.lock) {
            char[] cArr2 = new char[i2];
            CharDecodeState.index = 0;
            while (CharDecodeState.index < i2) {
                CharDecodeState.current = cArr[CharDecodeState.index];
                // Each output char is the source char plus i3 minus shiftKey, kept in 16 bits; for
                // example, source 100 with i3 265 and shiftKey 162 gives 203.
                cArr2[CharDecodeState.index] = (char) (CharDecodeState.current + i3);
                cArr2[CharDecodeState.index] -= shiftKey;
                CharDecodeState.index++;
            }
            // A positive i rotates left by i: cArr3 is a copy whose first i chars go to the end
            // while the rest move to the front, so "abcde" with i = 2 becomes "cdeab". i must not
            // exceed i2, or the copy lengths go negative.
            if (i > 0) {
                CharDecodeState.shift = i;
                char[] cArr3 = new char[i2];
                System.arraycopy(cArr2, 0, cArr3, 0, i2);
                System.arraycopy(cArr3, 0, cArr2, i2 - CharDecodeState.shift, CharDecodeState.shift);
                System.arraycopy(cArr3, CharDecodeState.shift, cArr2, 0, i2 - CharDecodeState.shift);
            }
            // Reversal runs after the rotation, so "cdeab" comes out as "baedc".
            if (z) {
                char[] cArr4 = new char[i2];
                CharDecodeState.index = 0;
                while (CharDecodeState.index < i2) {
                    cArr4[CharDecodeState.index] = cArr2[(i2 - CharDecodeState.index) - 1];
                    CharDecodeState.index++;
                }
                cArr2 = cArr4;
            }
            return new String(cArr2);
        }
    }

    // Reads characters backwards from the lookup table, each one derived from the previous one.
    private static String decodeChained(int i, byte b, short s, int i2, int i3) {
        // ByteDecodeState holds the pointer, key and running characters as statics, so the whole
        // decode runs under its lock.
        synchronized (ByteDecodeState.lock) {
            StringBuilder sb = new StringBuilder();
            // The output length is i3 + stepBase. A result of -1 marks that the length is stored
            // in the table at indexBase + i, itself offset by stepBase.
            int i4 = i3 + stepBase;
            boolean z = i4 == -1;
            if (z) {
                byte[] bArr = byteTable;
                if (bArr != null) {
                    // The stored length is narrowed to a byte or short to match the table type.
                    i4 = (byte) (bArr[indexBase + i] + stepBase);
                } else {
                    i4 = (short) (shortTable[indexBase + i] + stepBase);
                }
            }
            // A length of zero or below skips the loop and yields an empty string.
            if (i4 > 0) {
                // The pointer starts at the last table entry for this string, one further on when
                // the length came from the table, and walks downward. For example, i = 0 and
                // length 4 with no stored length give indexBase + 2.
                ByteDecodeState.pointer = ((i + i4) - 2) + indexBase + (z ? (char) 1 : (char) 0);
                ByteDecodeState.key = b;
                // The first character comes straight from i2 + charBase rather than from the
                // table.
                ByteDecodeState.current = (char) (i2 + charBase);
                sb.append(ByteDecodeState.current);
                ByteDecodeState.previous = ByteDecodeState.current;
                ByteDecodeState.counter = 1;
                // Each later character adds, to the previous one, the table entry plus s, narrowed
                // to the table's type and XORed with key b. For example, previous 100, narrowed
                // value 7 and key 2 give 100 + (7 ^ 2) = 105.
                while (ByteDecodeState.counter < i4) {
                    if (byteTable != null) {
                        ByteDecodeState.current = (char) (ByteDecodeState.previous + ((byte) (byteTable[ByteDecodeState.pointer--] + s) ^ ByteDecodeState.key));
                    } else {
                        ByteDecodeState.current = (char) (ByteDecodeState.previous + ((short) (shortTable[ByteDecodeState.pointer--] + s) ^ ByteDecodeState.key));
                    }
                    sb.append(ByteDecodeState.current);
                    ByteDecodeState.previous = ByteDecodeState.current;
                    ByteDecodeState.counter++;
                }
            }
            return sb.toString();
        }
    }
}
