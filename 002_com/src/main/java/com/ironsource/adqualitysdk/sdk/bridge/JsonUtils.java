package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.safedk.android.internal.partials.IronSourceNetworkBridge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {

    public static JSONObject copyJson(JSONObject source) {
        return copyJsonSanitized(source, false);
    }

    public static JSONObject copyJsonSanitized(JSONObject source, boolean sanitize) {
        if (source != null) {
            try {
                JSONObject copy = IronSourceNetworkBridge.jsonObjectInit(source.toString());
                if (sanitize) {
                    copy.remove(JsonKeys.REMOVED_KEY);
                }
                return copy;
            }
            catch (JSONException e) {
                return IronSourceNetworkBridge.jsonObjectInit();
            }
        }
        return IronSourceNetworkBridge.jsonObjectInit();
    }

    public static void merge(JSONObject to, JSONObject from) {
        mergeOptionally(to, from, false);
    }

    public static void mergeOptionally(JSONObject to, JSONObject from, boolean overwrite) {
        if (to != null && from != null) {
            Iterator<String> keys = from.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    to.put(key, from.opt(key));
                }
                catch (JSONException ignored) {
                }
            }
            if (overwrite) {
                to.remove(JsonKeys.REMOVED_KEY);
            }
        }
    }

    public static List<String> toStringList(JSONArray array) {
        return (array == null) ? null : JsonUtils.<String>toList(array);
    }

    public static <T> List<T> toList(JSONArray array) {
        return extractList(array, new ItemExtractor<T>() {
            @SuppressWarnings("unchecked")
            @Override
            public T itemAt(JSONArray array, int index) {
                return (T) array.opt(index);
            }
        });
    }

    public static <T> List<T> extractList(JSONArray array, ItemExtractor<T> extractor) {
        if (array != null) {
            List<T> list = new ArrayList<T>();
            for (int i = 0; i < array.length(); i++) {
                T item = extractor.itemAt(array, i);
                if (item != null) {
                    list.add(item);
                }
            }
            return list;
        }
        return null;
    }

    public static List<String> optStringList(JSONObject json, String key, List<String> defaultValue) {
        JSONArray array = json.optJSONArray(key);
        return (array == null) ? defaultValue : toStringList(array);
    }

    /**
     * Performs recursive truncation of all String values in the JSONObject.
     *
     * @param obj - the object whose string values are truncated
     * @param maxLen - the maximum allowed length of a string before it will be truncated
     */
    private static void truncateAllStrings(JSONObject obj, int maxLen) {
        truncateStringValues(obj, maxLen, null);
    }

    /**
     * Performs recursive truncation of all String values in the JSONObject, except for the keys that exist
     * in the keysToExclude list.
     *
     * @param obj - the object whose string values are truncated
     * @param maxLen - the maximum allowed length of a string before it will be truncated
     * @param keysToExclude - keys against which the value will not be processed for string truncation
     */
    public static void truncateStringValues(JSONObject obj, int maxLen, List<String> keysToExclude) {
        try {
            JSONArray keys = obj.names();

            if (keys == null) {
                return; // Nothing to process
            }

            for (int i = 0; i < keys.length(); i++) {
                String key = keys.optString(i);

                if (keysToExclude != null && keysToExclude.contains(key)) {
                    continue;
                }

                truncateValue(obj, key, maxLen);
            }
        }
        catch (JSONException exc) {
            long uptimeMillis = SystemClock.uptimeMillis();
            String tag = decodeString((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 8,
                    (byte) (84 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)),
                    "").intern();
            float complexToFloat = TypedValue.complexToFloat(0);
            Logger2.logErrorQuietly(tag, decodeString(21 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                    (byte) (14 - Drawable.resolveOpacity(0, 0)),
                    "").intern(), exc);
        }
    }

    /**
     * Performs value truncation for the given key. A value that ends up as an empty string is removed.
     *
     * @param obj - the object holding the value
     * @param key - the value at this key will be truncated, if needed
     * @param maxLength - the maximum allowed length for the value of the given key
     *
     * @throws JSONException in case the JSON structure is corrupted
     */
    private static void truncateValue(JSONObject obj, String key, int maxLength) throws JSONException
    {
        String truncated = truncateString(obj.opt(key), maxLength);

        if (truncated != null) {
            if (truncated.equals("")) {
                truncated = null;
            }
            obj.put(key, truncated);
        }
    }

    /**
     * Performs recursive value truncation for each of the array's elements
     *
     * @param array - the array whose elements are truncated
     * @param maxLength - the maximum allowed length for the value of the given key
     *
     * @throws JSONException in case the JSON structure is corrupted
     */
    private static void truncateArrayItems(JSONArray array, int maxLength) throws JSONException {
        for (int i = 0; i < array.length(); i++) {
            truncateArrayItem(array, i, maxLength);
        }
    }

    /**
     * Performs single array item value truncation
     *
     * @param array - the array holding the item
     * @param index - the index of the item which should be tested
     * @param maxLength - the maximum allowed length for the value of the given key
     *
     * @throws JSONException in case the JSON structure is corrupted
     */
    private static void truncateArrayItem(JSONArray array, int index, int maxLength) throws JSONException {
        String truncated = truncateString(array.opt(index), maxLength);

        if (truncated != null) {
            array.put(index, truncated);
        }
    }

    /**
     * Performs recursive string value truncation. Nested JSONObjects and JSONArrays are truncated in place.
     *
     * @param value - a JSONObject, JSONArray or simple String value
     * @param maxLength - the maximum allowed length for the value of the given key
     *
     * @return the (possibly truncated) string, or null for JSONObjects, JSONArrays and other values
     * @throws JSONException in case the JSON structure is corrupted
     */
    private static String truncateString(Object value, int maxLength) throws JSONException {
        if (value instanceof JSONObject) {
            truncateAllStrings((JSONObject) value, maxLength);
        }
        else if (value instanceof JSONArray) {
            truncateArrayItems((JSONArray) value, maxLength);
        }
        else if (value instanceof String) {
            String valueAsStr = (String) value;

            // Truncated strings get an encoded suffix appended.
            return valueAsStr.length() > maxLength
                    ? new StringBuilder().append(valueAsStr.substring(0, maxLength))
                    .append(decodeString((ViewConfiguration.getFadingEdgeLength() >> 16) + 14,
                            (byte) (View.MeasureSpec.getMode(0) + 50),
                            "").intern())
                    .toString() : valueAsStr;
        }

        return null;
    }

    public interface ItemExtractor<T> {
        T itemAt(JSONArray array, int index);
    }

    public static Map<String, String> optStringMap(JSONObject obj) {
        return toMap(obj, new ValueExtractor<String>() {
            @Override
            public String valueFor(JSONObject json, String key) {
                return json.optString(key, null);
            }
        });
    }

    public static <T> Map<String, T> toMap(JSONObject json, ValueExtractor<T> extractor) {

        if (json != null) {
            Map<String, T> map = new HashMap<String, T>();
            Iterator<String> iter = json.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                map.put(key, extractor.valueFor(json, key));
            }
            return map;
        }

        return null;
    }

    public interface ValueExtractor<T> {
        T valueFor(JSONObject json, String key);
    }

    public static JSONObject buildInfoJson(int capacity, int freqGHz, long total, long free) {
        JSONObject json = IronSourceNetworkBridge.jsonObjectInit();

        try {
            if (total <= -1L) {
                json.put(decodeString(1 - Color.blue(0), (byte) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 33),
                        "").intern(), -1);
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                json.put(decodeString(globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1,
                        (byte) (55 - (ViewConfiguration.getKeyRepeatDelay() >> 16)), "").intern(), -1);
                json.put(decodeString(1 - Color.argb(0, 0, 0, 0),
                        (byte) (77 - (ViewConfiguration.getLongPressTimeout() >> 16)), "").intern(), -1);
                json.put(decodeString(AndroidCharacter.getMirror('0') - 47, (byte) (23 - View.getDefaultSize(0, 0)),
                        "").intern(), -1);
            }
            else {
                int firstKeyLength = 1 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                json.put(decodeString(firstKeyLength,
                        (byte) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 32),
                        "").intern(), capacity);
                json.put(decodeString(1 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                        (byte) (54 - TextUtils.lastIndexOf("", '0', 0, 0)), "").intern(), freqGHz);
                json.put(decodeString(1 - TextUtils.indexOf("", "", 0), (byte) ((KeyEvent.getMaxKeyCode() >> 16) + 77),
                        "").intern(), total);
                json.put(decodeString(Color.alpha(0) + 1,
                        (byte) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 23), "").intern(), free);
            }
        }
        catch (JSONException e) {
            int tagLength = 9 - (ViewConfiguration.getEdgeSlop() >> 16);
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            String tag = decodeString(tagLength, (byte) ((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 84),
                    "").intern();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            Logger2.logErrorQuietly(tag, decodeString(30 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                    (byte) ((ViewConfiguration.getScrollBarSize() >> 8) + 29),
                    "").intern(), e);
        }

        return json;
    }

    private static char[] keyTable = {};
    private static char xorKey = (char) 6;

    // Decodes an encoded string two characters at a time using the key table.
    private static String decodeString(int length, byte offset, String str) {
        int i;
        char[] chars = str != null ? str.toCharArray() : null;
        char[] table = keyTable;
        char key = xorKey;
        char[] result = new char[length];
        if (length % 2 != 0) {
            length--;
            result[length] = (char) (chars[length] - offset);
        }
        if (length > 1) {
            int index = 0;
            while (index < length) {
                char first = chars[index];
                int next = index + 1;
                char second = chars[next];
                if (first == second) {
                    result[index] = (char) (first - offset);
                    result[next] = (char) (second - offset);
                }
                else {
                    i = first / key;
                    int row1 = first % key;
                    int row2 = second / key;
                    int row3 = second % key;
                    int tableIndex1;
                    int tableIndex2;

                    if (row1 == row3) {
                        i = (i + key - 1) % key;
                        row2 = (row2 + key - 1) % key;
                        tableIndex1 = (i * key) + row1;
                        tableIndex2 = (row2 * key) + row3;
                        result[index] = table[tableIndex1];
                        result[next] = table[tableIndex2];
                    }
                    else if (i == row2) {
                        row1 = (row1 + key - 1) % key;
                        row3 = (row3 + key - 1) % key;
                        tableIndex1 = (i * key) + row1;
                        tableIndex2 = (row2 * key) + row3;
                        result[index] = table[tableIndex1];
                        result[next] = table[tableIndex2];
                    }
                    else {
                        tableIndex1 = (i * key) + row3;
                        tableIndex2 = (row2 * key) + row1;
                        result[index] = table[tableIndex1];
                        result[next] = table[tableIndex2];
                    }
                }
                index += 2;
            }
        }
        return new String(result);
    }
}
