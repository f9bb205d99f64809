/*
 * Holds one ad record (session id, payload, placement, app id, a tag list and a separate JSON
 * object of stored values) and exposes it only through name-based calls. dispatch matches an
 * incoming name against strings built at run time by unscramble or xorString, maps it to a small
 * index, then runs the matching private getter or setter with an argument read by position. toJson
 * gathers the current fields into a fresh JSON object. The static counters stateIndex and
 * stateIndexNext are shared by every instance; many methods advance them modulo 128, and the
 * parity of each new sum chooses which branch runs.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.safedk.android.internal.partials.IronSourceNetworkBridge;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing Invoker lets callers reach the private accessors only by name through dispatch;
 * TypedListReader supplies getTyped, which reads a typed argument from a position in the argument
 * list.
 */
public class AdDataBridge extends TypedListReader implements Invoker {
    /**
     * Both counters are static, so every instance advances the same pair; each update stores a sum
     * modulo 128, keeping the values in 0..127.
     */
    private static int stateIndex = 1;
    private static int stateIndexNext;
    /**
     * useDefault and useFallback choose which input array unscramble decodes; keyOffset2 is
     * subtracted from every character looked up in charTable.
     */
    private static boolean useFallback = true;
    private static boolean useDefault = true;
    private static int keyOffset2 = 222;
    private static char[] charTable = {};
    /**
     * Used only by xorString; casting to char means only its low 16 bits reach the output.
     */
    private static long xorMask = -7341387024387493196L;
    /**
     * sessionId, payload, placement and appId are plain values read and written by dispatch cases
     * 0 to 7; extras keeps a second, independent set under JsonKeys names.
     */
    private String sessionId;
    private EventItem payload;
    private String placement;
    private String appId;
    /**
     * Final and filled only through addTag, so entries keep insertion order with no empty strings
     * or duplicates added on the checking path.
     */
    private final List<String> tags = new ArrayList<>();
    /**
     * Created once and mutated in place by the stored-value setters; toJson writes it out as a
     * string.
     */
    private final JSONObject extras = IronSourceNetworkBridge.jsonObjectInit();

    private String getSessionId() {
        // Trace from the initial state: stateIndex 1 gives 1 + 27 = 28, stored in stateIndexNext,
        // and 28 is even, so the field is returned.
        int i = stateIndex + 27;
        stateIndexNext = i % 128;
        if (i % 2 == 0) {
            return this.sessionId;
        }
        throw null;
    }

    private void setSessionId(String str) {
        // Reads stateIndexNext and writes stateIndex, then advances stateIndexNext from that new
        // value, chaining the two counters.
        int i = stateIndexNext + 35;
        stateIndex = i % 128;
        this.sessionId = str;
        int i2 = stateIndex + 109;
        stateIndexNext = i2 % 128;
    }

    private EventItem getPayload() {
        // Both updates are computed from the same snapshot, so the second overwrites the first;
        // the field is returned on every path.
        int i = stateIndex;
        int i2 = i + 83;
        stateIndexNext = i2 % 128;
        EventItem eventItem = this.payload;
        int i4 = i + 77;
        stateIndexNext = i4 % 128;
        return eventItem;
    }

    private void setPayload(EventItem eventItem) {
        int i = stateIndex;
        int i2 = i + 65;
        stateIndexNext = i2 % 128;
        // The parity flag is taken before the assignment, so the payload is stored before any
        // branch runs.
        boolean z = i2 % 2 == 0;
        this.payload = eventItem;
        if (z) {
            int i3 = i + 13;
            stateIndexNext = i3 % 128;
            if ((i3 % 2 != 0 ? '7' : '\\') == '7') {
                int i4 = 20 / 0;
                return;
            }
            return;
        }
        super.hashCode();
        throw null;
    }

    private String getPlacement() {
        int i = stateIndex + 93;
        stateIndexNext = i % 128;
        if (i % 2 == 0) {
            return this.placement;
        }
        throw null;
    }

    private void setPlacement(String str) {
        int i = stateIndex;
        int i2 = i + 17;
        stateIndexNext = i2 % 128;
        boolean z = i2 % 2 != 0;
        // The field is written before the parity test, so the assignment happens whichever branch
        // follows.
        this.placement = str;
        if (z) {
            super.hashCode();
            throw null;
        }
        int i3 = i + 115;
        stateIndexNext = i3 % 128;
    }

    private void setAppId(String str) {
        int i = stateIndexNext;
        int i2 = i + 55;
        stateIndex = i2 % 128;
        boolean z = i2 % 2 == 0;
        // As in the other setters, the value is stored first and the counter sum only decides what
        // follows.
        this.appId = str;
        if (z) {
            int i5 = 72 / 0;
        }
        int i3 = i + 111;
        stateIndex = i3 % 128;
    }

    private String getAppId() {
        int i = stateIndex + 77;
        stateIndexNext = i % 128;
        // The char comparison is only a parity test: an odd sum yields ':' and an even sum takes
        // the first return.
        if ((i % 2 != 0 ? ':' : (char) 14) != ':') {
            return this.appId;
        }
        String str = this.appId;
        int i2 = 32 / 0;
        return str;
    }

    private List<String> getTags() {
        int i = stateIndex + 115;
        stateIndexNext = i % 128;
        if (i % 2 == 0) {
            return this.tags;
        }
        throw null;
    }

    private void addTag(String str) {
        // TextUtils.isEmpty is true for both null and "", so such tags are dropped without
        // touching the counters.
        if (!TextUtils.isEmpty(str)) {
            int i = stateIndexNext + 39;
            stateIndex = i % 128;
            if (i % 2 == 0) {
                this.tags.contains(str);
                int i4 = 7 / 0;
            } else if (this.tags.contains(str)) {
                return;
            }
            this.tags.add(str);
            int i2 = stateIndexNext + 117;
            stateIndex = i2 % 128;
        }
    }

    private void addTags(List<String> list) {
        // Every element goes through addTag, so empties and repeats are filtered; for example,
        // ["a", "", "a", "b"] added to an empty list leaves ["a", "b"].
        Iterator<String> iterator = list.iterator();
        // The char comparison is equivalent to iterator.hasNext().
        while ((iterator.hasNext() ? 'H' : '\n') == 'H') {
            int i = stateIndexNext + 111;
            stateIndex = i % 128;
            addTag(iterator.next());
        }
        int i3 = stateIndexNext + 51;
        stateIndex = i3 % 128;
    }

    private String getStoredSessionId() {
        int i = stateIndexNext + 11;
        stateIndex = i % 128;
        if ((i % 2 == 0 ? ':' : '3') != ':') {
            // optString returns "" rather than null when the key is absent, so an unset stored
            // session id reads as an empty string.
            return this.extras.optString(JsonKeys.SESSION_ID);
        }
        this.extras.optString(JsonKeys.SESSION_ID);
        super.hashCode();
        throw null;
    }

    private void setStoredSessionId(String str) {
        int i = stateIndex + 117;
        stateIndexNext = i % 128;
        // put declares JSONException, so the write is wrapped; on failure the method returns
        // without the usual counter update. With org.json, putting a null value removes the key.
        try {
            if (i % 2 == 0) {
                this.extras.put(JsonKeys.SESSION_ID, str);
                return;
            }
            this.extras.put(JsonKeys.SESSION_ID, str);
        } catch (JSONException unused) {
            return;
        }
        int i2 = 34 / 0;
    }

    private String getStoredPlacement() {
        int i = stateIndexNext + 59;
        stateIndex = i % 128;
        // The value is read before the counter arithmetic; an even second sum returns it.
        String optString = this.extras.optString(JsonKeys.PLACEMENT);
        int i3 = stateIndex + 125;
        stateIndexNext = i3 % 128;
        if (i3 % 2 == 0) {
            return optString;
        }
        super.hashCode();
        throw null;
    }

    private void setStoredPlacement(String str) {
        int i = stateIndex + 95;
        stateIndexNext = i % 128;
        try {
            // Same pattern as the other stored-value setters: a JSONException ends the method
            // silently with extras unchanged.
            this.extras.put(JsonKeys.PLACEMENT, str);
        } catch (JSONException unused) {
            return;
        }
        int i3 = stateIndexNext + 49;
        stateIndex = i3 % 128;
    }

    private Object getStoredAppId() {
        int i = stateIndex + 15;
        stateIndexNext = i % 128;
        if (i % 2 == 0) {
            // The declared type is Object, though optString always yields a String.
            return this.extras.optString(JsonKeys.APP_ID);
        }
        this.extras.optString(JsonKeys.APP_ID);
        super.hashCode();
        throw null;
    }

    private void setStoredAppId(String str) {
        int i = stateIndex + 25;
        stateIndexNext = i % 128;
        try {
            this.extras.put(JsonKeys.APP_ID, str);
        } catch (JSONException unused) {
            return;
        }
        int i3 = stateIndex + 61;
        stateIndexNext = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 63 / 0;
        }
    }

    private String getStoredTag() {
        int i = stateIndex + 53;
        stateIndexNext = i % 128;
        // Stored under JsonKeys.TAGS as a single string, separate from the tags list; toJson
        // writes the list, not this value.
        String optString = this.extras.optString(JsonKeys.TAGS);
        int i3 = stateIndex + 1;
        stateIndexNext = i3 % 128;
        return optString;
    }

    private void setStoredTag(String str) {
        int i = stateIndex + 1;
        stateIndexNext = i % 128;
        try {
            this.extras.put(JsonKeys.TAGS, str);
        } catch (JSONException unused) {
            return;
        }
        int i3 = stateIndexNext + 71;
        stateIndex = i3 % 128;
    }

    private JSONObject getExtras() {
        int i = stateIndex;
        int i2 = i + 75;
        stateIndexNext = i2 % 128;
        // Returns the live object rather than a copy, so a caller's edits show up in later toJson
        // output.
        JSONObject jSONObject = this.extras;
        int i4 = i + 21;
        stateIndexNext = i4 % 128;
        boolean z = i4 % 2 != 0;
        if (!z) {
            return jSONObject;
        }
        super.hashCode();
        throw null;
    }

    // False only when no field, tag or extra value has been set.
    private Object isDataReady() {
        // Only the three string fields and the tag list are examined; extras is not. Example: all
        // three strings empty and tags ["x"] gives true. The result comes back boxed as a Boolean.
        int i = stateIndex + 93;
        stateIndexNext = i % 128;
        boolean z = true;
        if (TextUtils.isEmpty(this.sessionId) && TextUtils.isEmpty(this.placement) && TextUtils.isEmpty(this.appId)) {
            int i2 = stateIndex + 93;
            stateIndexNext = i2 % 128;
            if (i2 % 2 != 0) {
                this.tags.size();
                int i3 = 72 / 0;
            } else if (this.tags.size() > 0) {
                int i4 = stateIndex + 103;
                stateIndexNext = i4 % 128;
            } else {
                z = false;
            }
        } else {
            int i6 = stateIndex + 103;
            stateIndexNext = i6 % 128;
        }
        return z;
    }

    private JSONObject toJson() {
        // Builds a new object on each call, copying field values as they stand at that moment.
        JSONObject jsonObjectInit = IronSourceNetworkBridge.jsonObjectInit();
        try {
            // The session id and payload are written only as a pair; if either is null, neither
            // key appears.
            if (this.sessionId != null && this.payload != null) {
                int i = stateIndexNext + 11;
                stateIndex = i % 128;
                jsonObjectInit.putOpt(JsonKeys.SESSION_ID, this.sessionId);
                jsonObjectInit.putOpt(JsonKeys.PAYLOAD, this.payload.getValue());
            }
            // putOpt skips null values, so an unset placement or app id is left out rather than
            // written as JSON null.
            jsonObjectInit.putOpt(JsonKeys.PLACEMENT, this.placement);
            jsonObjectInit.putOpt(JsonKeys.APP_ID, this.appId);
            if (this.tags.size() > 0) {
                // The tag list is copied into a JSONArray and omitted entirely when empty.
                jsonObjectInit.putOpt(JsonKeys.TAGS, new JSONArray(this.tags));
            }
            // The char comparison tests extras.length() > 0. Extras are nested as a string, not an
            // object: {"k":"v"} appears as the string value "{\"k\":\"v\"}", which a reader must
            // parse again.
            if ((this.extras.length() > 0 ? ')' : 17) != 17) {
                jsonObjectInit.putOpt(JsonKeys.EXTRAS, this.extras.toString());
            }
        } catch (JSONException unused) {
        }
        // A JSONException is swallowed above, so the object is returned with whatever keys were
        // written before the failure.
        int i3 = stateIndex + 83;
        stateIndexNext = i3 % 128;
        if ((i3 % 2 != 0 ? '4' : (char) 3) != 3) {
            super.hashCode();
            throw null;
        }
        return jsonObjectInit;
    }

    // Routes a call by its decoded name to the matching accessor.
    @Override
    public final Object dispatch(String methodName, List<Object> arguments, CallContext callContext) {
        // Name matching runs only when this sum is odd. Trace from the initial state:
        // stateIndexNext 0 gives 39, which is odd, so the lookup proceeds.
        int i = stateIndexNext + 39;
        stateIndex = i % 128;
        if (i % 2 != 0) {
            // 65535 is the no-match value; it reaches the default case, which returns null.
            char methodIndex = 65535;
            // Matching takes two steps: hashCode narrows the candidates, and equals against the
            // decoded, interned name confirms, so a different string with a colliding hash keeps
            // the no-match value.
            switch (methodName.hashCode()) {
                case -2118395364:
                    // Each name is rebuilt at run time; the first argument combines a constant
                    // with the result of a platform call.
                    if (methodName.equals(unscramble(TextUtils.indexOf("", '0', 0, 0) + 128, null, null, "").intern())) {
                        methodIndex = 0;
                        break;
                    }
                    methodIndex = 65535;
                    break;
                case -1836320845:
                    if (methodName.equals(xorString("", 22769 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern())) {
                        methodIndex = '\t';
                        break;
                    }
                    methodIndex = 65535;
                    break;
                case -1700761801:
                    if (methodName.equals(unscramble(127 - (KeyEvent.getMaxKeyCode() >> 16), null, null, "").intern())) {
                        methodIndex = 4;
                        break;
                    }
                    methodIndex = 65535;
                    break;
                case -1409157227: {
                    float complexToFloat = TypedValue.complexToFloat(0);
                    if (methodName.equals(unscramble(127 - (complexToFloat > 0.0f ? 1 : complexToFloat == 0.0f ? 0 : -1), null, null, "").intern())) {
                        int i2 = stateIndexNext + 31;
                        stateIndex = i2 % 128;
                        // The index depends on the parity of the new sum: an odd sum selects 8,
                        // the tag-list getter.
                        methodIndex = i2 % 2 == 0 ? 'i' : '\b';
                        break;
                    }
                    methodIndex = 65535;
                    break;
                }
                case -1296571754: {
                    float length = PointF.length(0.0f, 0.0f);
                    if (methodName.equals(unscramble((length > 0.0f ? 1 : length == 0.0f ? 0 : -1) + 127, null, null, "").intern())) {
                        methodIndex = 16;
                        break;
                    }
                    methodIndex = 65535;
                    break;
                }
                case -1247838300:
                    if (methodName.equals(xorString("", 29243 - View.MeasureSpec.makeMeasureSpec(0, 0)).intern())) {
                        int i3 = stateIndexNext + 51;
                        stateIndex = i3 % 128;
                        methodIndex = 19;
                        break;
                    }
                    methodIndex = 65535;
                    break;
                case -1207642840: {
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
                    if (methodName.equals(xorString("", 45673 - (complexToFraction > 0.0f ? 1 : complexToFraction == 0.0f ? 0 : -1)).intern())) {
                        methodIndex = 1;
                        break;
                    }
                    methodIndex = 65535;
                    break;
                }
                case -1091371232:
                    if (methodName.equals(unscramble(127 - TextUtils.getOffsetBefore("", 0), null, null, "").intern())) {
                        methodIndex = '\n';
                        break;
                    }
                    methodIndex = 65535;
                    break;
                case -869156349:
                    if (methodName.equals(xorString("", MotionEvent.axisFromString("") + 52880).intern())) {
                        methodIndex = 21;
                        break;
                    }
                    methodIndex = 65535;
                    break;
                case -772930430:
                    if (methodName.equals(xorString("", ImageFormat.getBitsPerPixel(0) + 32052).intern())) {
                        int i5 = stateIndex + 103;
                        stateIndexNext = i5 % 128;
                        methodIndex = 3;
                        break;
                    }
                    methodIndex = 65535;
                    break;
                case -407028174:
                    if (methodName.equals(unscramble(127 - (KeyEvent.getMaxKeyCode() >> 16), null, null, "").intern())) {
                        int i7 = stateIndex + 19;
                        stateIndexNext = i7 % 128;
                        methodIndex = '\r';
                        break;
                    }
                    methodIndex = 65535;
                    break;
                case -356418934:
                    if (methodName.equals(unscramble(TextUtils.getOffsetBefore("", 0) + 127, null, null, "").intern())) {
                        int i9 = stateIndex + 3;
                        stateIndexNext = i9 % 128;
                        // An even sum selects 15, the stored app id getter.
                        methodIndex = i9 % 2 != 0 ? 'V' : (char) 15;
                        break;
                    }
                    methodIndex = 65535;
                    break;
                case -140869031: {
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
                    if (methodName.equals(unscramble((complexToFraction > 0.0f ? 1 : complexToFraction == 0.0f ? 0 : -1) + 127, null, null, "").intern())) {
                        methodIndex = 17;
                        break;
                    }
                    methodIndex = 65535;
                    break;
                }
                case 205499235:
                    if (methodName.equals(unscramble(TextUtils.indexOf("", "") + 127, null, null, "").intern())) {
                        int i10 = stateIndexNext + 23;
                        stateIndex = i10 % 128;
                        // An odd sum selects 12, the stored session id setter.
                        methodIndex = i10 % 2 == 0 ? '3' : '\f';
                        break;
                    }
                    methodIndex = 65535;
                    break;
                case 236043435:
                    if (methodName.equals(xorString("", 45737 - KeyEvent.normalizeMetaState(0)).intern())) {
                        methodIndex = 5;
                        break;
                    }
                    methodIndex = 65535;
                    break;
                case 770797430:
                    if (methodName.equals(xorString("", Color.blue(0) + 45553).intern())) {
                        int i11 = stateIndexNext + 87;
                        stateIndex = i11 % 128;
                        methodIndex = 2;
                        break;
                    }
                    methodIndex = 65535;
                    break;
                case 779164621:
                    if (methodName.equals(xorString("", 21817 - (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern())) {
                        methodIndex = 18;
                        break;
                    }
                    methodIndex = 65535;
                    break;
                case 1308044955:
                    if (methodName.equals(xorString("", android.os.Process.getGidForName("") + 13398).intern())) {
                        methodIndex = 7;
                        break;
                    }
                    methodIndex = 65535;
                    break;
                case 1396624783:
                    if (methodName.equals(xorString("", 9349 - View.resolveSizeAndState(0, 0, 0)).intern())) {
                        methodIndex = 6;
                        break;
                    }
                    methodIndex = 65535;
                    break;
                case 1924460979:
                    if (methodName.equals(xorString("", KeyEvent.normalizeMetaState(0) + 53987).intern())) {
                        methodIndex = 20;
                        break;
                    }
                    methodIndex = 65535;
                    break;
                case 1964255575:
                    if (methodName.equals(unscramble(ExpandableListView.getPackedPositionGroup(0L) + 127, null, null, "").intern())) {
                        methodIndex = 11;
                        break;
                    }
                    methodIndex = 65535;
                    break;
                case 2056496294:
                    if (methodName.equals(unscramble(126 - TextUtils.indexOf("", '0', 0, 0), null, null, "").intern())) {
                        methodIndex = 14;
                        break;
                    }
                    methodIndex = 65535;
                    break;
            }
            // Char constants here are plain indices ('\b' is 8, '\t' 9, '\n' 10, '\f' 12, '\r'
            // 13). Getters return their value; setters break and fall through to the final return
            // of null.
            switch (methodIndex) {
                case 0:
                    return getSessionId();
                case 1:
                    // Setter arguments are always read from position 0 of the list through
                    // getTyped.
                    setSessionId(getTyped(arguments, 0, String.class));
                    break;
                case 2:
                    // Returns null while no payload is set; otherwise it returns the payload's
                    // getValue() result, not the EventItem itself.
                    if (getPayload() != null) {
                        return getPayload().getValue();
                    }
                    return null;
                case 3:
                    // The payload arrives as an Integer index and is converted through
                    // EventItem.fromIndex before it is stored.
                    setPayload(EventItem.fromIndex(getTyped(arguments, 0, Integer.class).intValue()));
                    break;
                case 4:
                    return getPlacement();
                case 5:
                    setPlacement(getTyped(arguments, 0, String.class));
                    break;
                case 6:
                    return getAppId();
                case 7:
                    setAppId(getTyped(arguments, 0, String.class));
                    break;
                case '\b':
                    return getTags();
                case '\t':
                    addTag(getTyped(arguments, 0, String.class));
                    break;
                case '\n':
                    // A raw List is handed to addTags, whose loop then treats each element as a
                    // String.
                    addTags(getTyped(arguments, 0, List.class));
                    break;
                case 11:
                    return getStoredSessionId();
                case '\f':
                    setStoredSessionId(getTyped(arguments, 0, String.class));
                    break;
                case '\r':
                    return getStoredPlacement();
                case 14:
                    setStoredPlacement(getTyped(arguments, 0, String.class));
                    break;
                case 15:
                    return getStoredAppId();
                case 16:
                    setStoredAppId(getTyped(arguments, 0, String.class));
                    break;
                case 17:
                    // Case 17 returns the stored tag string on both parity branches.
                    String storedTag = getStoredTag();
                    int i13 = stateIndex + 103;
                    stateIndexNext = i13 % 128;
                    if (i13 % 2 != 0) {
                        int i14 = 43 / 0;
                        return storedTag;
                    }
                    return storedTag;
                case 18:
                    setStoredTag(getTyped(arguments, 0, String.class));
                    break;
                case 19:
                    return getExtras();
                case 20:
                    return isDataReady();
                case 21:
                    return toJson();
                default:
                    return null;
            }
        } else {
            methodName.hashCode();
            throw new NullPointerException();
        }
        // Reached by every setter case after its break, so setters report null to the caller.
        return null;
    }

    // Decodes a string by reading the character table backwards from the given input.
    private static String unscramble(int offset, String input1, int[] input2, String input3) {
        try {
            // The source array is chosen by flags: the bytes of input3 when useDefault is set,
            // otherwise the chars of input1 when useFallback is set, otherwise the ints of input2.
            byte[] bArr = input3 != null ? input3.getBytes("") : null;
            char[] charArray = input1 != null ? input1.toCharArray() : null;
            // CipherState3 holds static index and length fields, so the lock prevents concurrent
            // decodes from interleaving them.
            synchronized (CipherState3.lock) {
                char[] cArr = charTable;
                int key = keyOffset2;
                if (useDefault) {
                    char[] cArr2 = new char[bArr.length];
                    CipherState3.length = bArr.length;
                    CipherState3.index = 0;
                    while (CipherState3.index < bArr.length) {
                        // Output position i reads the source element at length-1-i, so the result
                        // is reversed. That element plus offset indexes charTable, and key is
                        // subtracted: an element of 5 with offset 10 reads entry 15, then key is
                        // taken away.
                        cArr2[CipherState3.index] = (char) (cArr[bArr[(bArr.length - 1) - CipherState3.index] + offset] - key);
                        CipherState3.index++;
                    }
                    return new String(cArr2);
                }
                if (useFallback) {
                    char[] cArr3 = new char[charArray.length];
                    CipherState3.length = charArray.length;
                    CipherState3.index = 0;
                    while (CipherState3.index < charArray.length) {
                        // The char and int paths subtract offset from the element instead of
                        // adding it.
                        cArr3[CipherState3.index] = (char) (cArr[charArray[(charArray.length - 1) - CipherState3.index] - offset] - key);
                        CipherState3.index++;
                    }
                    return new String(cArr3);
                }
                char[] cArr4 = new char[input2.length];
                CipherState3.length = input2.length;
                CipherState3.index = 0;
                while (CipherState3.index < input2.length) {
                    cArr4[CipherState3.index] = (char) (cArr[input2[(input2.length - 1) - CipherState3.index] - offset] - key);
                    CipherState3.index++;
                }
                return new String(cArr4);
            }
        } catch (Throwable thrown) {
            // Any throwable, checked or not, is rethrown unchanged rather than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Decodes a string by XOR with a position-dependent key and a fixed mask.
    private static String xorString(String text, int key) {
        char[] textChars = text == null ? null : text.toCharArray();
        synchronized (CipherState2.lock) {
            // The key goes into shared static state, which the lock keeps from being overwritten
            // by another decode mid-loop.
            CipherState2.key = key;

            int length = textChars.length;
            char[] out = new char[length];

            for (CipherState2.index = 0; CipherState2.index < length; ++CipherState2.index) {
                // Each char is XORed with its index times the key and with the mask, then cut to
                // 16 bits by the cast. Example: index 3 with key 10 XORs in 30; index 0 XORs in
                // only the mask.
                out[CipherState2.index] = (char)(textChars[CipherState2.index]
                        ^ CipherState2.index * CipherState2.key
                        ^ xorMask);
            }
            return new String(out);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is erased at run time, so no ClassCastException occurs and the
        // throwable leaves as is; the RuntimeException return type lets callers write throw
        // sneakyThrow(t) to satisfy the compiler.
        throw (T) thrown;
    }
}
