/*
 * Holds one record made of five de-duplicated string lists, two ItemType slots and a JSONObject of
 * single string fields, and exposes it only through invokeMethod. invokeMethod turns a method name
 * into a numeric selector and then calls the matching private getter, adder or setter. Each
 * expected name is rebuilt at call time by decryptStringA or decryptStringB and compared after a
 * hashCode switch. The static counters flowCounter and branchCounter are shared by every instance
 * and rewritten by nearly every method; their parity decides which branch runs, and several
 * branches end in an exception rather than a return. toJson flattens the whole record into a new
 * JSONObject for output.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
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
 * The parity counters and the string-building state are static, so calls on different instances,
 * or interleaved calls on one instance, change each other's branch outcomes.
 */
public class ScreenInfoHelper extends TypedListReader implements Invoker {
    // Counters advanced on every call; their parity picks the path taken, and some paths throw on purpose.
    private static int flowCounter = 1;
    /**
     * Added to the seed argument in decryptStringB to form the first character of the built
     * string; the sum is cast to char, so it wraps modulo 65536.
     */
    private static int charBase = 1244752091;
    /**
     * Second parity counter, starting at the int default of zero. Both counters stay in 0 to 127,
     * because every update adds a positive constant to a non-negative value and reduces the sum
     * modulo 128.
     */
    private static int branchCounter;
    /**
     * Fallback table for decryptStringB, read only when byteTable is null.
     */
    private static short[] shortTable;
    /**
     * Added to the length argument of decryptStringB to give the number of characters to emit; a
     * sum of exactly -1 makes decryptStringB read the count from a table instead.
     */
    private static int lengthOffset = 41;
    /**
     * Added to the start argument of decryptStringB, so table positions are counted from this
     * base.
     */
    private static int tableOffset = 466203333;
    /**
     * Subtracted from every character in decryptStringA after the per-call intVal has been added.
     */
    private static int charShift = 35;
    /**
     * Primary table for decryptStringB; while this reference is non-null it is read and shortTable
     * is ignored.
     */
    private static byte[] byteTable = {};

    /**
     * Inside this class, entries reach each of the five lists only through addUnique, which drops
     * nulls, empty strings and duplicates. The list getters return the list object itself, so a
     * caller holding it can still add anything. This one is emitted by toJson under
     * JsonKeys.PRIMARY and is counted by hasValues.
     */
    private final List<String> primaryList = new ArrayList<>();
    /**
     * Filled by addTertiaryValue and addTertiaryValues; toJson emits it under JsonKeys.TERTIARY
     * when non-empty, and hasValues counts it.
     */
    private final List<String> tertiaryList = new ArrayList<>();
    /**
     * Filled by addQuinaryValue and addQuinaryValues; emitted under JsonKeys.QUINARY but ignored
     * by hasValues.
     */
    private final List<String> quinaryList = new ArrayList<>();
    /**
     * Filled by addQuaternaryValue and addQuaternaryValues; emitted under JsonKeys.QUATERNARY but
     * ignored by hasValues.
     */
    private final List<String> quaternaryList = new ArrayList<>();
    /**
     * Filled by addSecondaryValue and addSecondaryValues; emitted under JsonKeys.SECONDARY and
     * counted by hasValues.
     */
    private final List<String> secondaryList = new ArrayList<>();
    /**
     * Null until setPrimaryItem receives a non-null value. A later null argument leaves the
     * previous value in place, so through these methods it can be replaced but not cleared.
     */
    private ItemType primaryItem;
    /**
     * Same rule as primaryItem, through setSecondaryItem; toJson writes its code under
     * JsonKeys.SECONDARY_ITEM.
     */
    private ItemType secondaryItem;
    /**
     * Holds the single string fields keyed by the JsonKeys constants from PRIMARY to SENARY.
     * setData replaces the whole object, and toJson embeds it as one string under JsonKeys.DATA.
     */
    private JSONObject data = IronSourceNetworkBridge.jsonObjectInit();

    /**
     * Sets flowCounter to (branchCounter + 49) % 128 and returns primaryList itself rather than a
     * copy. It returns only when the sum is odd, that is, when branchCounter is even: with
     * branchCounter 0 the sum is 49 and flowCounter becomes 49.
     */
    private List<String> getPrimaryList() {
        int next = branchCounter + 49;
        flowCounter = next % 128;
        List<String> list = this.primaryList;
        // An even sum reaches an integer division by zero, which throws ArithmeticException before
        // the return.
        if (next % 2 == 0) {
            int unused = 41 / 0;
        }
        return list;
    }

    /**
     * Both tests reduce to the parity of branchCounter, since adding 103 or 61 to an even value
     * gives an odd one. An even branchCounter therefore returns tertiaryList: with branchCounter 4
     * the sums are 107 and 65, which leaves flowCounter at 65. An odd branchCounter fails the
     * first test, and the call through a null reference below throws NullPointerException.
     */
    private List<String> getTertiaryList() {
        int counter = branchCounter;
        int next = counter + 103;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            List<String> list = this.tertiaryList;
            counter += 61;
            flowCounter = counter % 128;
            if (counter % 2 != 0) {
                return list;
            }
            int unused = 44 / 0;
            return list;
        }
        ((ScreenInfoHelper) null).superHashCode();
        throw null;
    }

    /**
     * Returns quinaryList when branchCounter is even, and it also rewrites branchCounter. With
     * branchCounter 0, next is 111 and flowCounter becomes 111; counter becomes 222, so
     * branchCounter is 94, and 222 is even, so the list is returned. For any even start, counter
     * is odd, and counter plus 111 is even, so the inner test passes.
     */
    private List<String> getQuinaryList() {
        int next = branchCounter + 111;
        int counter = next % 128;
        flowCounter = counter;
        if (next % 2 != 0) {
            List<String> list = this.quinaryList;
            counter += 111;
            branchCounter = counter % 128;
            if (counter % 2 == 0) {
                return list;
            }
            ((ScreenInfoHelper) null).superHashCode();
            throw null;
        }
        // An odd branchCounter makes next even and lands here, throwing NullPointerException.
        throw null;
    }

    /**
     * Returns quaternaryList when branchCounter is even. With branchCounter 2, next is 109 and
     * flowCounter becomes 109; flowCounter is then overwritten with 73, from 2 + 71.
     */
    private List<String> getQuaternaryList() {
        int counter = branchCounter;
        int next = counter + 107;
        flowCounter = next % 128;
        List<String> list = this.quaternaryList;
        // An odd branchCounter makes next even, and the division by zero throws
        // ArithmeticException; the second flowCounter update then does not happen.
        if (next % 2 == 0) {
            int unused = 48 / 0;
        }
        counter += 71;
        flowCounter = counter % 128;
        return list;
    }

    /**
     * Returns secondaryList itself when branchCounter is even, because branchCounter + 11 is then
     * odd. Otherwise the call through a null reference throws NullPointerException.
     */
    private List<String> getSecondaryList() {
        int next = branchCounter + 11;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            return this.secondaryList;
        }
        ((ScreenInfoHelper) null).superHashCode();
        throw null;
    }

    /**
     * Has no parity test. Both updates read the same saved flowCounter, so only the second one,
     * (flowCounter + 117) % 128, lasts. The result may be null; invokeMethod tests the field
     * before calling getCode on it.
     */
    private ItemType getPrimaryItem() {
        int counter = flowCounter;
        branchCounter = (counter + 17) % 128;
        ItemType item = this.primaryItem;
        branchCounter = (counter + 117) % 128;
        return item;
    }

    /**
     * Returns secondaryItem when flowCounter is odd. With flowCounter 1, next is 90 and
     * branchCounter becomes 90; counter then becomes 109, which is odd, and is stored in
     * flowCounter. An even starting flowCounter makes next odd and reaches the throw null at the
     * end.
     */
    private ItemType getSecondaryItem() {
        int next = flowCounter + 89;
        int counter = next % 128;
        branchCounter = counter;
        if (next % 2 == 0) {
            ItemType item = this.secondaryItem;
            counter += 19;
            flowCounter = counter % 128;
            if (counter % 2 != 0) {
                return item;
            }
            int unused = 85 / 0;
            return item;
        }
        throw null;
    }

    /**
     * The outcome depends on flowCounter, both here and inside addUnique. With flowCounter 1, next
     * is 120, which is even. addUnique sees flowCounter 1, stores the value and leaves flowCounter
     * at 125. Then 125 + 69 = 194 is even, so the method returns normally.
     */
    private void addPrimaryValue(String value) {
        int next = flowCounter + 119;
        branchCounter = next % 128;
        if (next % 2 == 0) {
            addUnique(value, this.primaryList);
            int after = flowCounter + 69;
            branchCounter = after % 128;
            if (after % 2 == 0) {
                return;
            }
            ((ScreenInfoHelper) null).superHashCode();
            throw null;
        }
        // With an even flowCounter, next is odd. addUnique sees the same even flowCounter and
        // throws ArithmeticException itself before appending, so primaryList is unchanged.
        addUnique(value, this.primaryList);
        throw null;
    }

    /**
     * flowCounter becomes (branchCounter + 113) % 128 before the copy. An even branchCounter gives
     * addUnique an odd flowCounter, and addUnique keeps it odd, so every element is considered. An
     * odd branchCounter makes addUnique throw on the first element; with a null or empty list, the
     * division below throws instead. Elements are read as String, so a non-String element in the
     * raw List throws ClassCastException.
     */
    private void addPrimaryValues(List<String> values) {
        int next = branchCounter + 113;
        flowCounter = next % 128;
        addAllUnique(values, this.primaryList);
        if (next % 2 == 0) {
            int unused = 58 / 0;
        }
        branchCounter = (flowCounter + 103) % 128;
    }

    /**
     * addUnique runs first and throws when flowCounter is even, so only an odd flowCounter gets
     * past it. With flowCounter 1, next is 114, addUnique leaves flowCounter at 125, and 125 + 1 =
     * 126 is even, so the method returns.
     */
    private void addTertiaryValue(String value) {
        int next = flowCounter + 113;
        branchCounter = next % 128;
        addUnique(value, this.tertiaryList);
        if (next % 2 == 0) {
            int after = flowCounter + 1;
            branchCounter = after % 128;
            if (after % 2 == 0) {
                return;
            }
        }
        throw null;
    }

    /**
     * Has no parity test of its own, so any exception comes from addUnique. flowCounter becomes
     * (branchCounter + 75) % 128, which is odd exactly when branchCounter is even, and that
     * decides whether elements are accepted.
     */
    private void addTertiaryValues(List<String> values) {
        flowCounter = (branchCounter + 75) % 128;
        addAllUnique(values, this.tertiaryList);
        flowCounter = (branchCounter + 93) % 128;
    }

    /**
     * flowCounter becomes (branchCounter + 111) % 128, which is odd for an even branchCounter.
     * addUnique then accepts the value, and the odd next leads to the return. An odd branchCounter
     * makes addUnique throw ArithmeticException before anything is stored.
     */
    private void addQuinaryValue(String value) {
        int next = branchCounter + 111;
        flowCounter = next % 128;
        addUnique(value, this.quinaryList);
        if (next % 2 != 0) {
            return;
        }
        ((ScreenInfoHelper) null).superHashCode();
        throw null;
    }

    /**
     * The first test uses next from entry, but the second reads branchCounter as addAllUnique left
     * it, last set from flowCounter + 41. With an even branchCounter both tests pass: flowCounter
     * is odd and stays odd, the final branchCounter is odd + 41, which is even, and adding 17
     * makes it odd. With an odd branchCounter, addUnique throws on the first element, or the last
     * throw null fires for an empty list.
     */
    private void addQuinaryValues(List<String> values) {
        int next = branchCounter + 23;
        flowCounter = next % 128;
        addAllUnique(values, this.quinaryList);
        if (next % 2 != 0) {
            int after = branchCounter + 17;
            flowCounter = after % 128;
            if (after % 2 != 0) {
                return;
            }
            ((ScreenInfoHelper) null).superHashCode();
            throw null;
        }
        throw null;
    }

    /**
     * flowCounter becomes (branchCounter + 59) % 128, which is odd when branchCounter is even, so
     * addUnique proceeds. addUnique then leaves branchCounter even both when it skips and when it
     * appends, so after is odd and the method returns. Example with branchCounter 0: flowCounter
     * 59; inside addUnique, branchCounter 16, flowCounter 55, and after an append branchCounter
     * 28; after is 29.
     */
    private void addQuaternaryValue(String value) {
        flowCounter = (branchCounter + 59) % 128;
        addUnique(value, this.quaternaryList);
        int after = branchCounter + 1;
        flowCounter = after % 128;
        if (after % 2 != 0) {
            return;
        }
        ((ScreenInfoHelper) null).superHashCode();
        throw null;
    }

    /**
     * The parity comes from flowCounter here: next is flowCounter + 99, which is odd for an even
     * flowCounter. An even flowCounter makes addUnique throw on the first element, and for an
     * empty or null list the division after the copy throws instead. An odd flowCounter returns
     * normally.
     */
    private void addQuaternaryValues(List<String> values) {
        int next = flowCounter + 99;
        branchCounter = next % 128;
        addAllUnique(values, this.quaternaryList);
        if (next % 2 != 0) {
            int unused = 38 / 0;
        }
        flowCounter = (branchCounter + 121) % 128;
    }

    /**
     * Only the parity of (branchCounter + 95) % 128 matters. It is odd when branchCounter is even,
     * and addUnique then accepts the value; an odd branchCounter makes addUnique throw before
     * storing.
     */
    private void addSecondaryValue(String value) {
        flowCounter = (branchCounter + 95) % 128;
        addUnique(value, this.secondaryList);
        flowCounter = (branchCounter + 121) % 128;
    }

    /**
     * Follows the same parity rule as addSecondaryValue, using 39 instead of 95. An even
     * branchCounter lets every element be considered, and an odd one stops at the first element.
     * An empty or null list does not throw here.
     */
    private void addSecondaryValues(List<String> values) {
        flowCounter = (branchCounter + 39) % 128;
        addAllUnique(values, this.secondaryList);
        flowCounter = (branchCounter + 39) % 128;
    }

    /**
     * Stores value only when flowCounter is odd, so that flowCounter + 67 is even; a null value is
     * ignored and the earlier item kept. An even flowCounter reaches throw null and leaves the
     * item unchanged.
     */
    private void setPrimaryItem(ItemType value) {
        int counter = flowCounter;
        int next = counter + 67;
        branchCounter = next % 128;
        if (next % 2 == 0) {
            if (value != null) {
                this.primaryItem = value;
                counter += 109;
                branchCounter = counter % 128;
            }
            return;
        }
        throw null;
    }

    /**
     * Has no parity test. A non-null value replaces secondaryItem and a null one is ignored.
     * flowCounter becomes (branchCounter + 79) % 128, and branchCounter becomes that value plus
     * 73, modulo 128.
     */
    private void setSecondaryItem(ItemType value) {
        int next = branchCounter + 79;
        int counter = next % 128;
        flowCounter = counter;
        if (value != null) {
            this.secondaryItem = value;
        }
        counter += 73;
        branchCounter = counter % 128;
    }

    /**
     * optString returns an empty string when the key is absent, so a missing field and a field set
     * to empty look the same to callers. Has no parity test.
     */
    private String getPrimary() {
        branchCounter = (flowCounter + 125) % 128;
        String value = this.data.optString(JsonKeys.PRIMARY);
        branchCounter = (flowCounter + 125) % 128;
        return value;
    }

    /**
     * A JSONException from put is swallowed, and the method then returns without the final
     * flowCounter update. In the org.json API a null value removes the key, after which getPrimary
     * yields an empty string.
     */
    private void setPrimary(String value) {
        branchCounter = (flowCounter + 49) % 128;
        try {
            this.data.put(JsonKeys.PRIMARY, value);
        } catch (JSONException e) {
            return;
        }
        flowCounter = (branchCounter + 115) % 128;
    }

    /**
     * Returns the stored field when flowCounter is odd: branchCounter becomes (flowCounter + 49) %
     * 128, which is then even, and adding 101 gives an odd value. With flowCounter 1,
     * branchCounter becomes 50 and flowCounter becomes 151 % 128 = 23.
     */
    private String getSecondary() {
        branchCounter = (flowCounter + 49) % 128;
        String value = this.data.optString(JsonKeys.SECONDARY);
        int after = branchCounter + 101;
        flowCounter = after % 128;
        if (after % 2 != 0) {
            return value;
        }
        ((ScreenInfoHelper) null).superHashCode();
        throw null;
    }

    /**
     * The value is written before the parity test. With an even flowCounter, next is odd, so
     * ArithmeticException is thrown after the field is already stored; the caller sees a failure
     * although the change took effect.
     */
    private void setSecondary(String value) {
        int next = flowCounter + 31;
        branchCounter = next % 128;
        try {
            this.data.put(JsonKeys.SECONDARY, value);
        } catch (JSONException e) {
            return;
        }
        if (next % 2 != 0) {
            int unused = 76 / 0;
        }
    }

    /**
     * Returns the field only when flowCounter is odd. For an even flowCounter it still reads the
     * key, then throws NullPointerException through throw null.
     */
    private String getTertiary() {
        int next = flowCounter + 95;
        branchCounter = next % 128;
        if (next % 2 == 0) {
            return this.data.optString(JsonKeys.TERTIARY);
        }
        this.data.optString(JsonKeys.TERTIARY);
        throw null;
    }

    /**
     * The write happens before either test. An even flowCounter makes next odd and throws
     * NullPointerException after storing. An odd flowCounter makes next, and so branchCounter,
     * even; branchCounter + 41 is then odd, so the second test passes too.
     */
    private void setTertiary(String value) {
        int next = flowCounter + 91;
        branchCounter = next % 128;
        try {
            this.data.put(JsonKeys.TERTIARY, value);
        } catch (JSONException e) {
            return;
        }
        if (next % 2 != 0) {
            ((ScreenInfoHelper) null).superHashCode();
            throw null;
        }
        int after = branchCounter + 41;
        flowCounter = after % 128;
        if (after % 2 == 0) {
            int unused = 19 / 0;
        }
    }

    /**
     * branchCounter is set from flowCounter + 83, and after is branchCounter + 47. The two odd
     * constants cancel in parity, so after has the parity of flowCounter, and an even flowCounter
     * throws ArithmeticException after the read. With flowCounter 1, branchCounter becomes 84,
     * after is 131 and flowCounter becomes 3.
     */
    private String getQuaternary() {
        branchCounter = (flowCounter + 83) % 128;
        String value = this.data.optString(JsonKeys.QUATERNARY);
        int after = branchCounter + 47;
        flowCounter = after % 128;
        if (after % 2 == 0) {
            int unused = 54 / 0;
        }
        return value;
    }

    /**
     * Stores first. An even flowCounter makes next odd, and the null call then throws
     * NullPointerException with the new value already in data.
     */
    private void setQuaternary(String value) {
        int next = flowCounter + 23;
        branchCounter = next % 128;
        try {
            this.data.put(JsonKeys.QUATERNARY, value);
        } catch (JSONException e) {
            return;
        }
        if (next % 2 != 0) {
            ((ScreenInfoHelper) null).superHashCode();
            throw null;
        }
    }

    /**
     * Both tests use branchCounter, which this method does not change, so they agree. An even
     * branchCounter passes both, because adding 121 or 19 gives odd sums; an odd one throws
     * ArithmeticException at the first test.
     */
    private String getQuinary() {
        int next = branchCounter + 121;
        flowCounter = next % 128;
        String value = this.data.optString(JsonKeys.QUINARY);
        if (next % 2 == 0) {
            int unused = 71 / 0;
        }
        int after = branchCounter + 19;
        flowCounter = after % 128;
        if (after % 2 == 0) {
            int unused = 46 / 0;
        }
        return value;
    }

    /**
     * Follows the order of the other setters: put runs first, and then an even flowCounter, which
     * makes next odd, throws NullPointerException.
     */
    private void setQuinary(String value) {
        int next = flowCounter + 55;
        branchCounter = next % 128;
        try {
            this.data.put(JsonKeys.QUINARY, value);
        } catch (JSONException e) {
            return;
        }
        if (next % 2 != 0) {
            throw null;
        }
    }

    /**
     * Returns the live data object, not a copy, when flowCounter is odd, so a caller's changes to
     * it show in the field getters and in toJson. An even flowCounter throws.
     */
    private JSONObject getData() {
        int next = flowCounter + 119;
        branchCounter = next % 128;
        if (next % 2 == 0) {
            return this.data;
        }
        throw null;
    }

    /**
     * Replaces data with whatever JsonHelper.copyJson returns for value, not with value itself.
     * Every field set earlier through the setters is dropped unless the new object carries it.
     */
    private void setData(JSONObject value) {
        flowCounter = (branchCounter + 25) % 128;
        this.data = JsonHelper.copyJson(value);
        flowCounter = (branchCounter + 85) % 128;
    }

    /**
     * Unlike the other field setters, the parity here comes from branchCounter. put runs first,
     * and then an odd branchCounter, which makes next even, throws ArithmeticException with the
     * value already stored.
     */
    private void setSenary(String value) {
        int next = branchCounter + 75;
        flowCounter = next % 128;
        try {
            this.data.put(JsonKeys.SENARY, value);
        } catch (JSONException e) {
            return;
        }
        if (next % 2 == 0) {
            int unused = 36 / 0;
        }
    }

    /**
     * Both updates use flowCounter, so branchCounter ends as (flowCounter + 47) % 128. The method
     * returns only when flowCounter is odd; for an even flowCounter the read is done but
     * ArithmeticException is thrown.
     */
    private String getSenary() {
        branchCounter = (flowCounter + 47) % 128;
        String value = this.data.optString(JsonKeys.SENARY);
        int after = flowCounter + 47;
        branchCounter = after % 128;
        if (after % 2 != 0) {
            int unused = 74 / 0;
        }
        return value;
    }

    /**
     * Appends type to list only if list is non-null, type is neither null nor empty
     * (TextUtils.isEmpty covers both), and no equal string is already present. The parity test
     * sits between the emptiness test and the append, so a throw leaves list unchanged.
     */
    private static void addUnique(String type, List<String> list) {
        int next = flowCounter + 85;
        int counter = next % 128;
        branchCounter = counter;
        if (list != null) {
            counter += 39;
            flowCounter = counter % 128;
            boolean empty = TextUtils.isEmpty(type);
            // counter has the parity of the entering flowCounter, because 85 plus 39 is even and
            // reducing modulo 128 keeps parity. An even flowCounter therefore throws
            // ArithmeticException here for any non-null list, even when type is empty, and the new
            // flowCounter keeps the entering parity.
            if (counter % 2 == 0) {
                int unused = 90 / 0;
            }
            if (empty) {
                return;
            }
            // contains compares with String.equals, so matching is case-sensitive and done by a
            // linear scan; the list keeps first-seen order.
            if (!list.contains(type)) {
                list.add(type);
                branchCounter = (flowCounter + 101) % 128;
            }
        }
    }

    /**
     * A null source adds nothing and only updates branchCounter. Elements go through addUnique one
     * at a time in iteration order, so duplicates inside from collapse to their first occurrence,
     * and an exception on one element leaves the earlier elements already added.
     */
    private static void addAllUnique(List<String> from, List<String> to) {
        if (from != null) {
            Iterator<String> iterator = from.iterator();
            while (iterator.hasNext()) {
                branchCounter = (flowCounter + 67) % 128;
                addUnique(iterator.next(), to);
            }
        }
        branchCounter = (flowCounter + 41) % 128;
    }

    /**
     * Looks only at primaryList, tertiaryList and secondaryList; entries in quinaryList or
     * quaternaryList, the item slots and data never make it true. For example, with only
     * quinaryList filled it returns false. The result is boxed because invokeMethod returns
     * Object.
     */
    private Object hasValues() {
        branchCounter = (flowCounter + 25) % 128;
        boolean result = false;
        if (this.primaryList.size() <= 0 && this.tertiaryList.size() <= 0) {
            branchCounter = (flowCounter + 87) % 128;
            if (this.secondaryList.size() > 0) {
                result = true;
            }
        } else {
            result = true;
        }
        Boolean boxed = result;
        flowCounter = (branchCounter + 27) % 128;
        return boxed;
    }

    /**
     * Builds a new object on each call: item codes first, then each non-empty list as a JSONArray
     * under its JsonKeys constant, then data as text. Empty lists and unset items are left out
     * entirely rather than written as empty values.
     */
    private JSONObject toJson() {
        JSONObject result = IronSourceNetworkBridge.jsonObjectInit();
        try {
            if (this.primaryItem != null) {
                flowCounter = (branchCounter + 19) % 128;
                result.put(JsonKeys.PRIMARY_ITEM, this.primaryItem.getCode());
            }
            if (this.secondaryItem != null) {
                int next = flowCounter + 21;
                branchCounter = next % 128;
                result.put(JsonKeys.SECONDARY_ITEM, this.secondaryItem.getCode());
                // The secondary item code is already written when this test runs. For an even
                // flowCounter, next is odd, and the resulting NullPointerException leaves toJson,
                // since only JSONException is caught.
                if (next % 2 != 0) {
                    ((ScreenInfoHelper) null).superHashCode();
                    throw null;
                }
            }
            // new JSONArray(Collection) takes the list's current contents, so later changes to
            // primaryList do not alter the returned array.
            if (this.primaryList.size() > 0) {
                result.put(JsonKeys.PRIMARY, new JSONArray(this.primaryList));
            }
            if (this.tertiaryList.size() > 0) {
                result.put(JsonKeys.TERTIARY, new JSONArray(this.tertiaryList));
                branchCounter = (flowCounter + 5) % 128;
            }
            if (this.quinaryList.size() > 0) {
                result.put(JsonKeys.QUINARY, new JSONArray(this.quinaryList));
            }
            if (this.quaternaryList.size() > 0) {
                result.put(JsonKeys.QUATERNARY, new JSONArray(this.quaternaryList));
            }
            if (this.secondaryList.size() > 0) {
                result.put(JsonKeys.SECONDARY, new JSONArray(this.secondaryList));
                branchCounter = (flowCounter + 35) % 128;
            }
        } catch (JSONException e) {
            // A JSONException from any earlier put returns what was filled in so far and skips the
            // data step.
            return result;
        }
        try {
            // data is embedded as its toString() text, so a reader finds a string under
            // JsonKeys.DATA that must be parsed again, not a nested object. An empty data object
            // is left out.
            if (this.data.length() > 0) {
                result.putOpt(JsonKeys.DATA, this.data.toString());
            }
        } catch (JSONException e) {
        }
        return result;
    }

    /**
     * Works in two stages: a name lookup that sets selector, then a dispatch switch on selector. A
     * selector with no dispatch case does nothing and returns null.
     */
    @Override
    public final Object invokeMethod(String methodName, List<Object> arguments, CallContext context) {
        // Starts at 14 because the case for hash -1712168770 leaves it unchanged on a match, which
        // routes that name to addQuaternaryValues; every other matching case assigns its own
        // value.
        int selector = 14;
        lookup: {
            // The hashCode switch only narrows the candidates. Each case still rebuilds the
            // expected name, interns it and compares it with equals, so a different string with
            // the same hash falls through to selector -1.
            switch (methodName.hashCode()) {
                case -1836320845: {
                    long uptimeMillis = SystemClock.uptimeMillis();
                    if (methodName.equals(decryptStringB(-466203276 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                            (byte) (-112 - TextUtils.getOffsetAfter("", 0)),
                            (short) (TextUtils.getCapsMode("", 0, 0) - 94), -1261529210 - Color.rgb(0, 0, 0),
                            -30 - TextUtils.indexOf("", '0')).intern())) {
                        int next = flowCounter + 121;
                        branchCounter = next % 128;
                        // When flowCounter + 121 is odd, that is, for an even flowCounter, the
                        // selector becomes 58, which no dispatch case handles, so the call returns
                        // null without changing anything. An odd flowCounter gives 7,
                        // addPrimaryValue.
                        selector = next % 2 != 0 ? 58 : 7;
                        break lookup;
                    }
                    break;
                }
                case -1833890347: {
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    int rotation = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 1;
                    int length = KeyEvent.getDeadChar(0, 0) + 11;
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    if (methodName.equals(decryptStringA("", rotation, length, true,
                            134 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)).intern())) {
                        selector = 9;
                        break lookup;
                    }
                    break;
                }
                case -1803337567: {
                    int start = (ViewConfiguration.getTouchSlop() >> 8) - 466203072;
                    byte key = (byte) (TextUtils.indexOf("", "", 0) - 79);
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    short delta = (short) (-22
                            - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1));
                    int seed = -1244751977 - TextUtils.lastIndexOf("", '0', 0);
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    if (methodName.equals(decryptStringB(start, key, delta, seed,
                            -21 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)).intern())) {
                        selector = 27;
                        break lookup;
                    }
                    break;
                }
                case -1712168770:
                    if (methodName.equals(decryptStringA("",
                            (ViewConfiguration.getWindowTouchSlop() >> 8) + 3,
                            (ViewConfiguration.getKeyRepeatDelay() >> 16) + 11, true,
                            136 - (ViewConfiguration.getTouchSlop() >> 8)).intern())) {
                        break lookup;
                    }
                    break;
                case -1409157227:
                    if (methodName.equals(decryptStringA("",
                            (android.os.Process.getThreadPriority(0) + 20 >> 6) + 5,
                            13 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), true,
                            TextUtils.indexOf("", '0') + 141).intern())) {
                        selector = 0;
                        break lookup;
                    }
                    break;
                case -1362450249:
                    if (methodName.equals(decryptStringA("",
                            (ViewConfiguration.getDoubleTapTimeout() >> 16) + 13,
                            View.MeasureSpec.makeMeasureSpec(0, 0) + 15, false, TextUtils.indexOf("", "", 0) + 137)
                            .intern())) {
                        selector = 33;
                        break lookup;
                    }
                    break;
                case -1273813711:
                    if (methodName.equals(decryptStringB(-466203119 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                            (byte) (Color.argb(0, 0, 0, 0) + 96), (short) (Color.blue(0) + 57),
                            Color.argb(0, 0, 0, 0) - 1244751976, (android.os.Process.myTid() >> 22) - 24).intern())) {
                        selector = 23;
                        break lookup;
                    }
                    break;
                case -1249364341:
                    if (methodName.equals(decryptStringA("", -(byte) KeyEvent.getModifierMetaStateMask(),
                            (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 6, true,
                            137 - View.combineMeasuredStates(0, 0)).intern())) {
                        selector = 31;
                        break lookup;
                    }
                    break;
                case -1245993915:
                    if (methodName.equals(decryptStringB(-466203136 - android.os.Process.getGidForName(""),
                            (byte) ((ViewConfiguration.getTouchSlop() >> 8) + 69), (short) (Color.red(0) - 11),
                            -1244751989 - MotionEvent.axisFromString(""),
                            (ViewConfiguration.getDoubleTapTimeout() >> 16) - 24).intern())) {
                        // flowCounter changes before 22 is chosen, and getTertiary then bases its
                        // own test on this new value.
                        flowCounter = (branchCounter + 25) % 128;
                        selector = 22;
                        break lookup;
                    }
                    break;
                case -1190960472: {
                    int start = -466203054 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                    byte key = (byte) (113 - (KeyEvent.getMaxKeyCode() >> 16));
                    short delta = (short) ((ViewConfiguration.getDoubleTapTimeout() >> 16) - 77);
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    if (methodName.equals(decryptStringB(start, key, delta,
                            (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)
                            - 1244751989, (ViewConfiguration.getLongPressTimeout() >> 16) - 20).intern())) {
                        selector = 29;
                        break lookup;
                    }
                    break;
                }
                case -1099149698: {
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    if (methodName.equals(decryptStringB((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 466203299,
                            (byte) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 75),
                            (short) ((KeyEvent.getMaxKeyCode() >> 16) - 101),
                            TextUtils.lastIndexOf("", '0') - 1244751987, TextUtils.lastIndexOf("", '0') - 18)
                            .intern())) {
                        selector = 6;
                        break lookup;
                    }
                    break;
                }
                case -1091371232: {
                    int start = ExpandableListView.getPackedPositionChild(0L) - 466203265;
                    byte key = (byte) (71 - View.getDefaultSize(0, 0));
                    short delta = (short) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) - 107);
                    int seed = -1244751994 - Color.alpha(0);
                    float complexToFloat = TypedValue.complexToFloat(0);
                    if (methodName.equals(decryptStringB(start, key, delta, seed,
                            -28 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)).intern())) {
                        int next = branchCounter + 71;
                        flowCounter = next % 128;
                        // An even branchCounter makes next odd and gives selector 8,
                        // addPrimaryValues; an odd branchCounter gives 93, which the dispatch
                        // switch does not handle.
                        selector = next % 2 == 0 ? 93 : 8;
                        break lookup;
                    }
                    break;
                }
                case -1016025794:
                    if (methodName.equals(decryptStringB(-466203254 - TextUtils.getCapsMode("", 0, 0),
                            (byte) (TextUtils.getCapsMode("", 0, 0) + 15),
                            (short) (-11 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)),
                            -1244751994 - TextUtils.indexOf("", "", 0, 0), Color.alpha(0) - 29).intern())) {
                        selector = 10;
                        break lookup;
                    }
                    break;
                case -924327250: {
                    int rotation = 14 - (ViewConfiguration.getTapTimeout() >> 16);
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    if (methodName.equals(decryptStringA("",
                            rotation, (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 13, false,
                            133 - TextUtils.indexOf("", "", 0, 0)).intern())) {
                        // addQuinaryValues, chosen by 12, overwrites flowCounter from
                        // branchCounter before using it, so this update does not decide its
                        // outcome.
                        flowCounter = (branchCounter + 37) % 128;
                        selector = 12;
                        break lookup;
                    }
                    break;
                }
                case -905814529: {
                    int start = (byte) KeyEvent.getModifierMetaStateMask() - 466203013;
                    byte key = (byte) (100 - TextUtils.lastIndexOf("", '0', 0, 0));
                    short delta = (short) (102 - Color.alpha(0));
                    long uptimeMillis = SystemClock.uptimeMillis();
                    if (!methodName.equals(decryptStringB(start, key, delta,
                            (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1244751977,
                            -35 - View.MeasureSpec.makeMeasureSpec(0, 0)).intern())) {
                        break;
                    }
                    selector = 32;
                    break lookup;
                }
                case -890333697: {
                    int start = -466203312 - ExpandableListView.getPackedPositionType(0L);
                    byte key = (byte) (-49 - (KeyEvent.getMaxKeyCode() >> 16));
                    float complexToFloat = TypedValue.complexToFloat(0);
                    if (methodName.equals(decryptStringB(start, key,
                            (short) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 68),
                            (android.os.Process.getThreadPriority(0) + 20 >> 6) - 1244751988,
                            -26 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)).intern())) {
                        selector = 5;
                        break lookup;
                    }
                    break;
                }
                case -887729623:
                    if (methodName.equals(decryptStringB(-466203333 - Color.alpha(0), (byte) (Color.green(0) - 77),
                            (short) (72 - View.MeasureSpec.getSize(0)), -1244751988 - TextUtils.getCapsMode("", 0, 0),
                            KeyEvent.getDeadChar(0, 0) - 29).intern())) {
                        selector = 1;
                        break lookup;
                    }
                    break;
                case -869156349:
                    if (methodName.equals(decryptStringA("", -(byte) KeyEvent.getModifierMetaStateMask(),
                            5 - MotionEvent.axisFromString(""), false, 141 - Color.blue(0)).intern())) {
                        int next = branchCounter + 3;
                        flowCounter = next % 128;
                        // An even branchCounter makes next odd and chooses 34, toJson; an odd one
                        // chooses 53, which has no dispatch case, so toJson is skipped and null is
                        // returned.
                        selector = next % 2 == 0 ? 53 : 34;
                        break lookup;
                    }
                    break;
                case -747967915: {
                    int rotation = TextUtils.getCapsMode("", 0, 0) + 3;
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    if (methodName.equals(decryptStringA("", rotation,
                            (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 9, false,
                            TextUtils.indexOf("", '0', 0) + 135).intern())) {
                        // This flowCounter value is replaced at the start of addQuaternaryValue,
                        // which derives flowCounter from branchCounter.
                        flowCounter = (branchCounter + 113) % 128;
                        selector = 13;
                        break lookup;
                    }
                    break;
                }
                case -333660891: {
                    int start = -466203103 - TextUtils.getCapsMode("", 0, 0);
                    byte key = (byte) (TextUtils.indexOf("", "", 0) + 75);
                    short delta = (short) (82 - View.resolveSizeAndState(0, 0, 0));
                    float minVolume = AudioTrack.getMinVolume();
                    if (methodName.equals(decryptStringB(start, key, delta,
                            (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) - 1244751988,
                            -24 - Color.alpha(0)).intern())) {
                        selector = 24;
                        break lookup;
                    }
                    break;
                }
                case -259609707:
                    if (methodName.equals(decryptStringA("",
                            18 - (android.os.Process.myTid() >> 22), 19 - TextUtils.getCapsMode("", 0, 0), true,
                            MotionEvent.axisFromString("") + 136).intern())) {
                        selector = 28;
                        break lookup;
                    }
                    break;
                case -140869031: {
                    int start = -466203168 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                    float complexToFloat = TypedValue.complexToFloat(0);
                    if (methodName.equals(decryptStringB(start,
                            (byte) (113 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)),
                            (short) (-75 - (ViewConfiguration.getTouchSlop() >> 8)), -1244751988 - Color.green(0),
                            -23 - (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern())) {
                        selector = 20;
                        break lookup;
                    }
                    break;
                }
                case 20418827:
                    if (methodName.equals(decryptStringB(-466203220 - KeyEvent.normalizeMetaState(0),
                            (byte) (TextUtils.indexOf("", '0') - 59),
                            (short) (53 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)),
                            -1261529192 - Color.rgb(0, 0, 0), -26 - Color.red(0)).intern())) {
                        // setPrimaryItem, chosen by 17, overwrites this branchCounter at once and
                        // bases its own test on flowCounter.
                        branchCounter = (flowCounter + 15) % 128;
                        selector = 17;
                        break lookup;
                    }
                    break;
                case 108267695:
                    if (methodName.equals(decryptStringA("",
                            13 - TextUtils.getOffsetBefore("", 0), View.resolveSizeAndState(0, 0, 0) + 16, true,
                            (android.os.Process.myPid() >> 22) + 138).intern())) {
                        selector = 25;
                        break lookup;
                    }
                    break;
                case 177098421:
                    if (methodName.equals(decryptStringA("",
                            2 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), 11 - (KeyEvent.getMaxKeyCode() >> 16),
                            false, View.MeasureSpec.makeMeasureSpec(0, 0) + 135).intern())) {
                        selector = 15;
                        break lookup;
                    }
                    break;
                case 213978610: {
                    float maxVolume = AudioTrack.getMaxVolume();
                    int start = -466203205 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                    byte key = (byte) ((ViewConfiguration.getDoubleTapTimeout() >> 16) - 37);
                    short delta = (short) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) - 64);
                    int seed = -1244751977 - ExpandableListView.getPackedPositionChild(0L);
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    if (methodName.equals(decryptStringB(start, key, delta, seed,
                            -18 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)).intern())) {
                        selector = 18;
                        break lookup;
                    }
                    break;
                }
                case 779164621:
                    if (methodName.equals(decryptStringB(-466203185 - View.MeasureSpec.getSize(0),
                            (byte) (19 - TextUtils.indexOf("", '0')),
                            (short) (TextUtils.lastIndexOf("", '0', 0) + 109),
                            -1244751976 - View.MeasureSpec.getSize(0), -23 - TextUtils.indexOf("", "", 0, 0)).intern())) {
                        int next = flowCounter + 93;
                        branchCounter = next % 128;
                        // With an odd flowCounter, next is even and the selector is 19,
                        // setPrimary; an even flowCounter gives 100, which has no dispatch case,
                        // so nothing is stored.
                        selector = next % 2 != 0 ? 100 : 19;
                        break lookup;
                    }
                    break;
                case 801466981: {
                    int start = -466203243 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                    byte key = (byte) (82 - (ViewConfiguration.getJumpTapTimeout() >> 16));
                    short delta = (short) ((ViewConfiguration.getTouchSlop() >> 8) - 20);
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    if (methodName.equals(decryptStringB(start, key, delta,
                            -1244751993
                            - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                            (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) - 27).intern())) {
                        selector = 11;
                        break lookup;
                    }
                    break;
                }
                case 1195083870: {
                    int start = -466203231 - View.resolveSizeAndState(0, 0, 0);
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    byte key = (byte) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 77);
                    short delta = (short) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 31);
                    int seed = (ViewConfiguration.getMinimumFlingVelocity() >> 16) - 1244751994;
                    float length = PointF.length(0.0F, 0.0F);
                    if (methodName.equals(decryptStringB(start, key, delta, seed,
                            -29 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)).intern())) {
                        selector = 16;
                        break lookup;
                    }
                    break;
                }
                case 1323380041: {
                    int rotation = KeyEvent.normalizeMetaState(0) + 1;
                    int length = 11 - android.os.Process.getGidForName("");
                    float maxVolume = AudioTrack.getMaxVolume();
                    if (methodName.equals(decryptStringA("", rotation, length, false,
                            (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 137).intern())) {
                        selector = 2;
                        break lookup;
                    }
                    break;
                }
                case 1340011123: {
                    int start = android.os.Process.getGidForName("") - 466203321;
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    byte key = (byte) (-98
                            - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1));
                    short delta = (short) ((ViewConfiguration.getTapTimeout() >> 16) - 31);
                    int seed = -1244751940 - AndroidCharacter.getMirror('0');
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    if (methodName.equals(decryptStringB(start, key, delta, seed,
                            (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) - 29).intern())) {
                        selector = 3;
                        break lookup;
                    }
                    break;
                }
                case 1345250484: {
                    float minVolume = AudioTrack.getMinVolume();
                    int start = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) - 466203034;
                    byte key = (byte) (TextUtils.lastIndexOf("", '0', 0, 0) + 101);
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    if (methodName.equals(decryptStringB(start, key,
                            (short) (-78 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                            View.MeasureSpec.getSize(0) - 1244751976, -20 - Color.red(0)).intern())) {
                        selector = 30;
                        break lookup;
                    }
                    break;
                }
                case 1939710523: {
                    int start = -466203087 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                    byte key = (byte) ((byte) KeyEvent.getModifierMetaStateMask() - 93);
                    short delta = (short) (-16777155 - Color.rgb(0, 0, 0));
                    int seed = KeyEvent.getDeadChar(0, 0) - 1244751988;
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    if (!methodName.equals(decryptStringB(start, key, delta, seed,
                            -24 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1))
                            .intern())) {
                        break;
                    }
                    int next = flowCounter + 11;
                    branchCounter = next % 128;
                    // An odd flowCounter picks 26, getQuaternary; an even one picks 81, which
                    // falls to the default and yields null.
                    selector = next % 2 != 0 ? 81 : 26;
                    break lookup;
                }
                case 2108820561:
                    if (methodName.equals(decryptStringB((ViewConfiguration.getEdgeSlop() >> 16) - 466203151,
                            (byte) (25 - (ViewConfiguration.getLongPressTimeout() >> 16)),
                            (short) (TextUtils.indexOf("", '0') + 24),
                            -1244751976 - (ViewConfiguration.getTouchSlop() >> 8),
                            ExpandableListView.getPackedPositionType(0L) - 24).intern())) {
                        selector = 21;
                        break lookup;
                    }
                    break;
                case 2109208793: {
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    if (methodName.equals(decryptStringA("",
                            14 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                            View.combineMeasuredStates(0, 0) + 14, false,
                            (ViewConfiguration.getScrollBarSize() >> 8) + 134).intern())) {
                        selector = 4;
                        break lookup;
                    }
                    break;
                }
                default:
                    break;
            }
            // Reached through the plain break statements, when no case matched or equals failed;
            // -1 selects nothing in the dispatch switch.
            selector = -1;
        }

        // Each selector maps to one accessor. Mutators break to the final return null, while
        // getters return their value, which may itself be null.
        switch (selector) {
            case 0:
                return this.getPrimaryList();
            case 1:
                return this.getTertiaryList();
            case 2:
                return this.getSecondaryList();
            case 3:
                return this.getQuaternaryList();
            case 4:
                return this.getQuinaryList();
            case 5:
                // The field is tested directly before the getter is called, so an unset item
                // yields null instead of a NullPointerException from getCode.
                return this.primaryItem != null ? this.getPrimaryItem().getCode() : null;
            case 6:
                return this.secondaryItem != null ? this.getSecondaryItem().getCode() : null;
            case 7:
                this.addPrimaryValue(getTyped(arguments, 0, String.class));
                break;
            case 8:
                // getTyped is asked for a raw List; its elements are checked as strings only when
                // addAllUnique reads them.
                this.addPrimaryValues(getTyped(arguments, 0, List.class));
                break;
            case 9:
                this.addTertiaryValue(getTyped(arguments, 0, String.class));
                break;
            case 10:
                this.addTertiaryValues(getTyped(arguments, 0, List.class));
                break;
            case 11:
                this.addQuinaryValue(getTyped(arguments, 0, String.class));
                break;
            case 12:
                this.addQuinaryValues(getTyped(arguments, 0, List.class));
                break;
            case 13:
                this.addQuaternaryValue(getTyped(arguments, 0, String.class));
                break;
            case 14:
                this.addQuaternaryValues(getTyped(arguments, 0, List.class));
                break;
            case 15:
                this.addSecondaryValue(getTyped(arguments, 0, String.class));
                break;
            case 16:
                this.addSecondaryValues(getTyped(arguments, 0, List.class));
                break;
            case 17:
                // If getTyped yields null for the Integer, intValue() throws NullPointerException.
                // A non-null code passes through ItemType.fromCode, and setPrimaryItem ignores a
                // null result from it.
                this.setPrimaryItem(ItemType.fromCode(getTyped(arguments, 0, Integer.class).intValue()));
                break;
            case 18:
                this.setSecondaryItem(ItemType.fromCode(getTyped(arguments, 0, Integer.class).intValue()));
                break;
            case 19:
                this.setPrimary(getTyped(arguments, 0, String.class));
                break;
            case 20:
                return this.getPrimary();
            case 21:
                this.setTertiary(getTyped(arguments, 0, String.class));
                break;
            case 22:
                return this.getTertiary();
            case 23:
                this.setSecondary(getTyped(arguments, 0, String.class));
                break;
            case 24:
                return this.getSecondary();
            case 25:
                this.setQuaternary(getTyped(arguments, 0, String.class));
                break;
            case 26:
                return this.getQuaternary();
            case 27:
                this.setQuinary(getTyped(arguments, 0, String.class));
                break;
            case 28:
                return this.getQuinary();
            case 29:
                return this.getData();
            case 30:
                // The JSONObject argument does not become data itself; setData stores the copyJson
                // result in place of the current data object.
                this.setData(getTyped(arguments, 0, JSONObject.class));
                break;
            case 31:
                return this.getSenary();
            case 32:
                this.setSenary(getTyped(arguments, 0, String.class));
                break;
            case 33:
                return this.hasValues();
            case 34:
                return this.toJson();
            default:
                break;
        }

        // Every mutating selector and every unrecognised name ends here.
        return null;
    }

    // Shifts every character, then optionally rotates and reverses the result.
    private static String decryptStringA(String str, int i, int l, boolean isInterface, int intVal) {
        // Shifts each of the first l characters of str by intVal and then charShift. If i > 0 it
        // rotates the array left by i, and if isInterface is set it reverses the array. str must
        // hold at least l characters and i must not exceed l, or the array accesses throw. Toy
        // example with a zero net shift: abcd with i = 1 becomes bcda, and with reversal it
        // becomes adcb.
        char[] array = str != null ? str.toCharArray() : null;
        // The loop index and current character live in static fields of CharDecodeState, so the
        // lock keeps concurrent calls from overwriting each other's position.
        synchronized (CharDecodeState.LOCK) {
            char[] output = new char[l];
            CharDecodeState.index = 0;
            while (CharDecodeState.index < l) {
                CharDecodeState.current = array[CharDecodeState.index];
                // The char cast wraps the sum modulo 65536, and the compound subtraction on the
                // next line narrows back to char with the same wrap.
                output[CharDecodeState.index] = (char) (CharDecodeState.current + intVal);
                output[CharDecodeState.index] -= charShift;
                CharDecodeState.index++;
            }
            if (i > 0) {
                CharDecodeState.previous = i;
                char[] temp = new char[l];
                System.arraycopy(output, 0, temp, 0, l);
                // temp[0..i) moves to the end and temp[i..l) to the front, which is a left
                // rotation by i; i equal to l leaves the order unchanged.
                System.arraycopy(temp, 0, output, l - CharDecodeState.previous, CharDecodeState.previous);
                System.arraycopy(temp, CharDecodeState.previous, output, 0, l - CharDecodeState.previous);
            }
            if (isInterface) {
                char[] reversed = new char[l];
                CharDecodeState.index = 0;
                while (CharDecodeState.index < l) {
                    reversed[CharDecodeState.index] = output[(l - CharDecodeState.index) - 1];
                    CharDecodeState.index++;
                }
                output = reversed;
            }
            return new String(output);
        }
    }

    // Builds a string from a seed character plus deltas read backwards from the lookup tables.
    private static String decryptStringB(int start, byte key, short delta, int seed, int length) {
        // Emits count characters. The first is seed + charBase, and each later one is the previous
        // character plus a table value adjusted by delta and XORed with key, so every character
        // depends on all those before it. Values are read backwards, starting at start + count - 2
        // + tableOffset. A count of zero or less yields an empty result. The lock guards the
        // shared ByteDecodeState fields, as in decryptStringA.
        synchronized (ByteDecodeState.LOCK) {
            StringBuilder sb = new StringBuilder();
            int offset = lengthOffset;
            int count = length + offset;
            // A length that makes count exactly -1 makes the method read the real count from the
            // table entry at tableOffset + start. The read position then moves up by one, so the
            // character reads stop just above that count entry.
            boolean fromTable = count == -1;
            if (fromTable) {
                byte[] bytes = byteTable;
                if (bytes != null) {
                    // The byte or short cast keeps the count read from the table within that
                    // type's range before it is used.
                    count = (byte) (bytes[tableOffset + start] + offset);
                } else {
                    count = (short) (shortTable[tableOffset + start] + offset);
                }
            }
            if (count > 0) {
                ByteDecodeState.index = start + count - 2 + tableOffset + (fromTable ? 1 : 0);
                ByteDecodeState.key = key;
                ByteDecodeState.current = (char) (seed + charBase);
                sb.append(ByteDecodeState.current);
                ByteDecodeState.previous = ByteDecodeState.current;
                ByteDecodeState.counter = 1;
                while (ByteDecodeState.counter < count) {
                    byte[] bytes = byteTable;
                    if (bytes != null) {
                        byte value = bytes[ByteDecodeState.index--];
                        // (value + delta) is narrowed to a byte before the XOR, and the byte key
                        // is sign-extended, so the added term can be negative; the char cast wraps
                        // the sum. With toy numbers, a previous character of 65 plus a term of 2
                        // gives 67.
                        ByteDecodeState.current = (char) (ByteDecodeState.previous + ((byte) (value + delta) ^ ByteDecodeState.key));
                    } else {
                        // Performs the same step with shorts, used when only shortTable is
                        // present.
                        short value = shortTable[ByteDecodeState.index--];
                        ByteDecodeState.current = (char) (ByteDecodeState.previous + ((short) (value + delta) ^ ByteDecodeState.key));
                    }
                    sb.append(ByteDecodeState.current);
                    ByteDecodeState.previous = ByteDecodeState.current;
                    ByteDecodeState.counter++;
                }
            }
            return sb.toString();
        }
    }

    /**
     * Returns the inherited hashCode. The other methods call it only through a null reference,
     * where the call throws NullPointerException before the body runs.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
