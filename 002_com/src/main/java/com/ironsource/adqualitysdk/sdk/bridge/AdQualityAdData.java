/*
 * Parses ad data from a JSON object into a url, an ad type, a nested JSON object, a string list, a
 * label and a description. decode builds every key by running pairs of ints through a 16-round
 * block transform. That transform uses key words from the static keyTable and state on
 * BlockCipher, all under BlockCipher.lock. The getters return the stored fields while stepping the
 * static counter and index modulo 128.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Ad data container.
 */
public final class AdQualityAdData {
    private static int counter = 1;
    private static int index;
    private static int[] keyTable = {};
    private String url;
    private ISAdQualityAdType adType;
    private JSONObject json;
    private List<String> items;
    private String label;
    private String description;

    /**
     * json must be non-null, since it is used with no check. The constructor reads each key in
     * turn and stores the results.
     */
    public AdQualityAdData(JSONObject json) {
        // adType stays UNKNOWN unless the cleaned type string is non-empty. A non-numeric value
        // makes Integer.parseInt throw NumberFormatException.
        this.adType = ISAdQualityAdType.UNKNOWN;
        this.url = StringUtil.clean(json.optString(decode(new int[]{}, 4 - (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern()));
        String clean = StringUtil.clean(json.optString(decode(new int[]{}, AndroidCharacter.getMirror('0') - 42).intern()));
        if (!TextUtils.isEmpty(clean)) {
            this.adType = ISAdQualityAdType.fromInt(Integer.parseInt(clean));
        }
        // org.json's optJSONObject gives null when the key is absent or not an object, so getJson
        // can return null.
        this.json = json.optJSONObject(decode(new int[]{}, TextUtils.getOffsetAfter("", 0) + 6).intern());
        int[] encoded = {};
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // The sign of elapsedRealtime (-1, 0 or 1) is added to 9 to give the number of chars
        // decode keeps. A fresh ArrayList is passed as the fallback list.
        this.items = JsonUtils.optStringList(json, decode(encoded, (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 9).intern(), new ArrayList());
        this.label = StringUtil.clean(json.optString(decode(new int[]{}, TextUtils.indexOf("", '0', 0, 0) + 11).intern()));
        int packedPositionChild = 13 - ExpandableListView.getPackedPositionChild(0L);
        this.description = StringUtil.clean(json.optString(decode(new int[]{}, packedPositionChild).intern()));
    }

    public final String getUrl() {
        // Returns url on every call. index is set twice, and only the second write stays: from
        // counter 1 it ends at 30.
        int i = counter;
        int i1 = i + 69;
        index = i1 % 128;
        String url = this.url;
        int i3 = i + 29;
        index = i3 % 128;
        return url;
    }

    public final ISAdQualityAdType getAdType() {
        // From counter 1: i3 is 98, which is even, so adType is returned and index becomes 98.
        int i = counter;
        int i1 = i + 43;
        index = i1 % 128;
        ISAdQualityAdType iSAdQualityAdType = this.adType;
        int i3 = i + 97;
        index = i3 % 128;
        if (i3 % 2 == 0) {
            return iSAdQualityAdType;
        }
        throw null;
    }

    public final JSONObject getJson() {
        // From counter 1: i is 112, which is even, so json is returned.
        int i = counter + 111;
        index = i % 128;
        if (i % 2 == 0) {
            return this.json;
        }
        throw null;
    }

    public final List<String> getItems() {
        // This getter starts from index, not counter. From index 0: counter becomes 51 and index
        // becomes 70, which is even, so items is returned.
        int i = index + 51;
        int i1 = counter = i % 128;
        List<String> items = this.items;
        int i3 = i1 + 19;
        index = i3 % 128;
        if (i3 % 2 == 0) {
            return items;
        }
        throw null;
    }

    public final String getLabel() {
        // From index 0: i1 is 45, which is odd, so the '\r' branch returns label and counter
        // becomes 23.
        int i = index;
        int i1 = i + 45;
        counter = i1 % 128;
        if ((i1 % 2 == 0 ? ')' : '\r') != ')') {
            String label = this.label;
            int i2 = i + 23;
            counter = i2 % 128;
            return label;
        }
        ((Object) null).hashCode();
        throw null;
    }

    public final String getDescription() {
        // From index 0: counter becomes 65, which is odd, so the branch is entered. Then index
        // becomes 78, which is even, so 'D' is picked and description is returned.
        int i = index + 65;
        int i1 = i % 128;
        counter = i1;
        if (!(i % 2 == 0)) {
            String description = this.description;
            int i2 = i1 + 13;
            index = i2 % 128;
            if ((i2 % 2 != 0 ? '\"' : 'D') != '\"') {
                return description;
            }
            int i3 = 67 / 0;
            return description;
        }
        throw null;
    }

    /**
     * Decodes an obfuscated string constant.
     */
    private static String decode(int[] iArr, int i) {
        // Each step reads two ints and writes four chars, so iArr must have even length and the
        // buffer holds twice as many chars as there are ints. The second argument is how many
        // chars of that buffer are returned.
        char[] cArr;
        synchronized (BlockCipher.lock) {
            char[] cArr2 = new char[4];
            cArr = new char[(iArr.length << 1)];
            // The transform works on a clone, so any change made through iArr2 leaves the static
            // keyTable as it is.
            int[] iArr2 = (int[]) keyTable.clone();
            BlockCipher.counter = 0;
            while (BlockCipher.counter < iArr.length) {
                cArr2[0] = (char) (iArr[BlockCipher.counter] >> 16);
                cArr2[1] = (char) iArr[BlockCipher.counter];
                cArr2[2] = (char) (iArr[BlockCipher.counter + 1] >> 16);
                cArr2[3] = (char) iArr[BlockCipher.counter + 1];
                // Rebuilds the two 32-bit halves from their high and low 16-bit chars.
                BlockCipher.left = (cArr2[0] << 16) + cArr2[1];
                BlockCipher.right = (cArr2[2] << 16) + cArr2[3];
                BlockCipher.expandKey(iArr2);
                // In each of the 16 rounds, left is XORed with round key i2 and right with
                // roundFunction(left). The three XORs that follow swap left and right without a
                // temporary.
                for (int i2 = 0; i2 < 16; i2++) {
                    BlockCipher.left ^= iArr2[i2];
                    BlockCipher.right = BlockCipher.roundFunction(BlockCipher.left) ^ BlockCipher.right;
                    BlockCipher.left = BlockCipher.left ^ BlockCipher.right;
                    BlockCipher.right = BlockCipher.left ^ BlockCipher.right;
                    BlockCipher.left = BlockCipher.left ^ BlockCipher.right;
                }
                // The swap undoes the last round's exchange. Then key words 16 and 17 are mixed
                // in, so the key array needs at least 18 entries.
                BlockCipher.left = BlockCipher.left ^ BlockCipher.right;
                BlockCipher.right = BlockCipher.left ^ BlockCipher.right;
                BlockCipher.left = BlockCipher.left ^ BlockCipher.right;
                BlockCipher.right ^= iArr2[16];
                BlockCipher.left ^= iArr2[17];
                int i3 = BlockCipher.left;
                int i4 = BlockCipher.right;
                // Splits the results into four chars with unsigned shifts and stores them at twice
                // the int position. For counter 2, that is chars 4 to 7.
                cArr2[0] = (char) (BlockCipher.left >>> 16);
                cArr2[1] = (char) BlockCipher.left;
                cArr2[2] = (char) (BlockCipher.right >>> 16);
                cArr2[3] = (char) BlockCipher.right;
                BlockCipher.expandKey(iArr2);
                cArr[BlockCipher.counter << 1] = cArr2[0];
                cArr[(BlockCipher.counter << 1) + 1] = cArr2[1];
                cArr[(BlockCipher.counter << 1) + 2] = cArr2[2];
                cArr[(BlockCipher.counter << 1) + 3] = cArr2[3];
                BlockCipher.counter += 2;
            }
        }
        return new String(cArr, 0, i);
    }
}
