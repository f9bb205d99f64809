/*
 * Turns an ISAdQualitySegment into a JSONObject and passes it to a Reporter under a key decoded at
 * run time. reportSegment picks that key and calls buildJson, which starts from the segment's
 * custom data. buildJson adds each standard field only when the field is set: a non-empty string,
 * a number other than its -1 or 0 sentinel, or a non-null paying flag. Every JSON key comes from
 * decryptString, which maps input values through the static table and subtracts offset. The static
 * counters stateA and stateB are shared, kept modulo 128, and their parity chooses branches.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.PointF;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.ironsource.adqualitysdk.sdk.ISAdQualitySegment;

import org.json.JSONException;
import org.json.JSONObject;

public final class SegmentSerializer {
    private static int stateA;
    private static int stateB = 1;
    private final Reporter reporter;
    /**
     * Subtracted from every table entry that decryptString reads.
     */
    private static int offset = 166;
    /**
     * Lookup table for decryptString. The index read from it is an input value shifted by pass.
     */
    private static char[] table = {};
    /**
     * useBytes and useChars choose the input decryptString reads: the byte string first, then the
     * char string, then the index array.
     */
    private static boolean useBytes = true;
    private static boolean useChars = true;

    // Looks up each source value in the table, walking the input in reverse order.
    private static String decryptString(int pass, String charsStr, int[] indexes, String bytesStr) {
        try {
            byte[] b;
            if (bytesStr != null) {
                b = bytesStr.getBytes("");
            } else {
                b = null;
            }
            char[] k;
            if (charsStr != null) {
                k = charsStr.toCharArray();
            } else {
                k = null;
            }
            // Locks TableDecoderState because its shared length and index fields act as the loop
            // variables.
            synchronized (TableDecoderState.lock) {
                char[] t = table;
                int o = offset;

                if (useBytes) {
                    TableDecoderState.length = b.length;
                    char[] d = new char[TableDecoderState.length];
                    TableDecoderState.index = 0;
                    while (TableDecoderState.index < TableDecoderState.length) {
                        // Output position i reads input position length-1-i, so the input is
                        // consumed in reverse. For length 3, d[0] comes from b[2], minus offset.
                        // The byte path adds pass to the value, while the other two paths subtract
                        // it.
                        d[TableDecoderState.index] = (char) (t[b[TableDecoderState.length - 1 - TableDecoderState.index] + pass] - o);
                        TableDecoderState.index++;
                    }
                    return new String(d);
                } else if (useChars) {
                    TableDecoderState.length = k.length;
                    char[] d = new char[TableDecoderState.length];
                    TableDecoderState.index = 0;
                    while (TableDecoderState.index < TableDecoderState.length) {
                        d[TableDecoderState.index] = (char) (t[k[TableDecoderState.length - 1 - TableDecoderState.index] - pass] - o);
                        TableDecoderState.index++;
                    }
                    return new String(d);
                }
                TableDecoderState.length = indexes.length;
                char[] d = new char[TableDecoderState.length];
                TableDecoderState.index = 0;
                while (TableDecoderState.index < TableDecoderState.length) {
                    d[TableDecoderState.index] = (char) (t[indexes[TableDecoderState.length - 1 - TableDecoderState.index] - pass] - o);
                    TableDecoderState.index++;
                }
                return new String(d);
            }
        } catch (Throwable thrown) {
            // The declared RuntimeException return only lets the caller write a throw statement;
            // rethrowUnchecked itself throws the original throwable.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is unchecked and has no effect at run time, so the original throwable
        // leaves unchanged, checked exceptions included.
        throw (T) thrown;
    }

    public SegmentSerializer(Reporter reporter) {
        this.reporter = reporter;
    }

    public final void reportSegment(ISAdQualitySegment segment) {
        // View.MeasureSpec.getSize keeps the low 30 bits, so an even step gives pass 127 and an
        // odd step gives 107 << 1 = 214. For example, stateB 1 gives step 10, which is even, so
        // the pass is 127.
        int step = stateB + 9;
        stateA = step % 128;
        int keyIndex;
        if (step % 2 == 0) {
            keyIndex = View.MeasureSpec.getSize(0) + 127;
        } else {
            keyIndex = 107 << View.MeasureSpec.getSize(1);
        }
        // buildJson makes a new JSON object for each report.
        this.reporter.report(decryptString(keyIndex, null, null, "").intern(), buildJson(segment));
        int next = stateB + 19;
        stateA = next % 128;
        if (next % 2 == 0) {
            return;
        }
        try {
            ((SegmentSerializer) null).superHashCode();
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    private static JSONObject buildJson(ISAdQualitySegment segment) {
        // Custom data entries come first. JSONObject.put replaces any entry with the same key, so
        // a standard field added below overrides a custom entry of that name.
        JSONObject json = new JSONObject(segment.getCustomData());
        try {
            if (!TextUtils.isEmpty(segment.getName())) {
                int step = stateB + 21;
                stateA = step % 128;
                String nameKey;
                if (step % 2 != 0) {
                    // Shifting an int by 48 uses 48 & 31 = 16, so for fade durations below 65536
                    // ms the pass is 0 on this branch. The other branch gives 127.
                    nameKey = decryptString((ViewConfiguration.getScrollBarFadeDuration() >> 48) * 43, null, null, "").intern();
                } else {
                    nameKey = decryptString(0x7f - (ViewConfiguration.getScrollBarFadeDuration() >> 16), null, null, "").intern();
                }
                json.put(nameKey, segment.getName());
            }
            // -1 marks an unset age, so age 0 is still written.
            if (segment.getAge() != -1) {
                stateB = (stateA + 85) % 128;
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                // The sign of the elapsed CPU time chooses the pass: a positive time gives 127 and
                // zero gives 128.
                json.put(decryptString(128 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1), null, null, "").intern(), segment.getAge());
            }
            if (!TextUtils.isEmpty(segment.getGender())) {
                // The pass is the mask truncated to a signed byte, plus 128.
                json.put(decryptString((byte) KeyEvent.getModifierMetaStateMask() + 0x80, null, null, "").intern(), segment.getGender());
            }
            if (segment.getLevel() != -1) {
                // TextUtils.getOffsetAfter returns the text length when the offset is already at
                // the end, which is 0 here, so the pass is 127.
                json.put(decryptString(0x7f - TextUtils.getOffsetAfter("", 0), null, null, "").intern(), segment.getLevel());
            }
            // The paying flag is nullable, and the value written is the one its get() returns.
            if (segment.getIsPaying() != null) {
                stateB = (stateA + 65) % 128;
                json.put(decryptString((ViewConfiguration.getJumpTapTimeout() >> 16) + 0x7f, null, null, "").intern(), segment.getIsPaying().get());
            }
            // -1.0 is the unset sentinel, compared exactly, so any other total is written,
            // including 0.0.
            if (segment.getInAppPurchasesTotal() != -1.0d) {
                // A packed position of 0 has group 0, which gives pass 127.
                int inAppPurchasesTotal = 0x7f - ExpandableListView.getPackedPositionGroup(0L);
                String totalKey = decryptString(inAppPurchasesTotal, null, null, "").intern();
                json.put(totalKey, segment.getInAppPurchasesTotal());
            }
            // A creation date of 0 counts as unset.
            if (segment.getUserCreationDate() != 0L) {
                float length = PointF.length(0.0f, 0.0f);
                // PointF.length(0, 0) is 0, so the pass is 127.
                String intern3 = decryptString(0x7f - (length > 0.0f ? 1 : length == 0.0f ? 0 : -1), null, null, "").intern();
                json.put(intern3, segment.getUserCreationDate());
            }
        } catch (JSONException ex) {
            // Keeps the fields written so far.
        }
        return json;
    }

    /**
     * Calls Object.hashCode directly, so any override of hashCode is bypassed.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
