/*
 * Tracks session timing for ad events and stamps those timings into event JSON. The constructor
 * registers a tick listener with AdQualityConfig, and each tick copies the time source's start,
 * current and primary times into four fields. saveSession later reads those fields to add offsets
 * to event timestamps, to an optional duration field and to a nested object. saveSession does
 * nothing until at least one tick has run, because enabledState stays null until then. The string
 * helpers share static lock objects, so calls from different threads run one at a time.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.Process;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import org.json.JSONException;
import org.json.JSONObject;

final class SessionTimer {

    /**
     * Chosen time minus lastTimestamp; the offset used for events that belong to another session
     * whose clock is not in sync.
     */
    private long accumulatedTime;
    /**
     * Time source's current time as of the last tick.
     */
    private long lastTimestamp;
    /**
     * Time source's start time as of the last tick.
     */
    private long sessionStart;
    private long totalDuration;
    /**
     * Null until the first tick, then TRUE when the primary time was non-zero and FALSE when the
     * current time had to be used instead.
     */
    private Boolean enabledState = null;
    /**
     * Compared with an int field of each event to pick which offset applies.
     */
    private int sessionId;

    SessionTimer(int id) {
        sessionId = id;
        final SessionTimer timer = this;
        // The listener writes through the captured timer, so fields change on every tick, not just
        // once. For primary 5000, start 1000 and current 3000, the tick sets totalDuration to 4000
        // and accumulatedTime to 2000.
        AdQualityConfig.getInstance().addListener(new TickListener() {
            // Four 16-bit keys for this listener's own string routine; they differ from the outer
            // class's cipherKey fields.
            private static char listenerKey3 = '\uee9c';
            private static char listenerKey1 = '\ue39f';
            private static char listenerKey0 = '\uf7a4';
            private static char listenerKey2 = '\u7ac5';

            @Override
            public final void onTick() {
                TimeSource source = AdQualityConfig.getInstance().getTimeSource();
                long time = source.getPrimaryTime();
                // A zero primary time means that value is unavailable, so the code falls back to
                // the current time. Then accumulatedTime becomes 0 and totalDuration equals
                // current minus start, for example 3000 - 1000 = 2000.
                if (0 != time) {
                    timer.enabledState = Boolean.TRUE;
                } else {
                    timer.enabledState = Boolean.FALSE;
                    time = source.getCurrentTime();
                    // Reports the fallback with no throwable and a false flag; the tick still
                    // finishes updating all four fields.
                    ErrorReporter.report(decodeListenerString("", 21 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern(), decodeListenerString("", 31 + 1 - ExpandableListView.getPackedPositionChild(0L)).intern(), null, false);
                }
                timer.sessionStart = source.getStartTime();
                timer.lastTimestamp = source.getCurrentTime();
                timer.totalDuration = time - timer.sessionStart;
                timer.accumulatedTime = time - timer.lastTimestamp;
            }

            // TEA-style block decryption of the listener's string constants.
            private static String decodeListenerString(String encoded, int length) {
                char[] input = encoded != null ? encoded.toCharArray() : null;
                String result;
                // Locks the same object as decryptString, since both routines use the shared
                // BlockDecodeState.position.
                synchronized (BlockDecodeState.lock) {
                    char[] output = new char[input.length];
                    BlockDecodeState.position = 0;
                    char[] block = new char[2];
                    while (BlockDecodeState.position < input.length) {
                        block[0] = input[BlockDecodeState.position];
                        block[1] = input[BlockDecodeState.position + 1];
                        int sum = 58224;
                        for (int round = 0; round < 16; round++) {
                            char right = block[1];
                            char left = block[0];
                            char newRight = (char) (right - (left + sum ^ (left << 4) + listenerKey0 ^ (left >>> 5) + listenerKey1));
                            block[1] = newRight;
                            int mixed = newRight + sum ^ (newRight << 4) + listenerKey2;
                            block[0] = (char) (left - ((newRight >>> 5) + listenerKey3 ^ mixed));
                            sum -= 40503;
                        }
                        output[BlockDecodeState.position] = block[0];
                        output[BlockDecodeState.position + 1] = block[1];
                        BlockDecodeState.position += 2;
                    }
                    result = new String(output, 0, length);
                }
                return result;
            }
        });
    }

    /**
     * Returns true only when the event was stamped. It returns false when the event already has
     * either stored key, when no tick has run yet, or when stamping throws.
     */
    final boolean saveSession(JSONObject json) {
        if (hasStoredSession(json)) return false;
        // Also guarantees writeTimestamps can unbox enabledState without a null check.
        if (enabledState == null) return false;
        try {
            writeTimestamps(json);
        } catch (Exception e) {
            // Any runtime failure in stamping is reported with its exception and turned into a
            // false result rather than thrown.
            ErrorReporter.report(decodeTable(Long.signum(SystemClock.uptimeMillis()) - 661265039, (byte) (98 + Long.signum(Process.getElapsedCpuTime())), (short) (-1 - Process.getGidForName("")), 814668399 - (int) Math.signum(AudioTrack.getMaxVolume()), -92 - (int) Math.signum(AudioTrack.getMaxVolume())).intern(), decryptString("", 25 + (ViewConfiguration.getMinimumFlingVelocity() >> 16)).intern(), e, false);
            return false;
        }
        return true;
    }

    /**
     * Picks one offset for the whole event, either totalDuration or accumulatedTime. The same
     * choice is passed on to the two helpers so every field gets a consistent offset.
     */
    private void writeTimestamps(JSONObject event) {
        boolean isPrimaryValid;
        try {
            long time;
            // The int field defaults to 1 when absent. The accumulated branch is taken only when
            // that id differs from sessionId and the clocks are out of sync. For sessionId 3 with
            // the field missing, 1 != 3, so sync decides.
            if (event.optInt(decodeTable(-661265018 - Color.green(0), (byte) (108 - AndroidCharacter.getMirror('0')), (short) (Long.signum(SystemClock.elapsedRealtime()) - 1), 814668429 + (ViewConfiguration.getKeyRepeatTimeout() >> 16), -111 - Color.alpha(0)).intern(), 1) != sessionId && !isClockInSync(event)) {
                time = accumulatedTime + event.optLong(decodeTable(-661265016 - (ViewConfiguration.getKeyRepeatDelay() >> 16), (byte) (14 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)), (short) ((int) Math.signum(AudioTrack.getMaxVolume()) - 1), 814668414 + TextUtils.getCapsMode("", 0, 0), -111 - (int) Math.signum(PointF.length(0.0F, 0.0F))).intern());
                // Also records which offset was applied, under a separate key.
                event.put(decryptString("", 3 - Color.blue(0)).intern(), accumulatedTime);
                isPrimaryValid = false;
            } else {
                time = totalDuration + event.optLong(decryptString("", 2 + (ViewConfiguration.getScrollBarSize() >> 8)).intern());
                event.put(decryptString("", 3 - KeyEvent.normalizeMetaState(0)).intern(), totalDuration);
                isPrimaryValid = true;
            }
            // The adjusted time always goes under ACCUMULATED_TIME, whichever branch ran.
            event.put(JsonKeys.ACCUMULATED_TIME, time);
            // Adds an extra false flag only for events stamped after a fallback tick.
            if (!enabledState) {
                event.put(decodeTable(-661265014 - View.MeasureSpec.makeMeasureSpec(0, 0), (byte) (85 + Long.signum(ExpandableListView.getPackedPositionForChild(0, 0))), (short) (ViewConfiguration.getScrollBarFadeDuration() >> 16), 814668430 - (ViewConfiguration.getJumpTapTimeout() >> 16), (int) Math.signum(AudioTrack.getMaxVolume()) - 112).intern(), false);
            }
        } catch (JSONException e) {
            // Returns early on a JSON failure, which also leaves isPrimaryValid unassigned, so the
            // two helpers below run only after every put succeeded.
            return;
        }
        writeDurations(event, isPrimaryValid);
        updateNestedDuration(event, isPrimaryValid);
    }

    /**
     * True if the event has either of two keys, which marks it as already stamped.
     */
    private static boolean hasStoredSession(JSONObject event) {
        return event.has(decryptString("", 3 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)).intern()) || event.has(decryptString("", 3 - TextUtils.getCapsMode("", 0, 0)).intern());
    }

    /**
     * Only shifts the field if it is present, adding the chosen offset to its current value.
     * Because optLong returns 0 for a non-numeric value, such a value is replaced by the bare
     * offset.
     */
    private void writeDurations(JSONObject data, boolean isPrimaryValid) {
        if (data.has(decodeTable(View.combineMeasuredStates(0, 0) - 661265012, (byte) (26 + TextUtils.getTrimmedLength("")), (short) Color.argb(0, 0, 0, 0), 814668429 - (ViewConfiguration.getDoubleTapTimeout() >> 16), -111 - TextUtils.indexOf("", "", 0)).intern())) {
            long toWrite = (isPrimaryValid ? totalDuration + data.optLong(decryptString("", 3 + Color.green(0)).intern()) :
                    accumulatedTime + data.optLong(decodeTable(-661265012 - Color.argb(0, 0, 0, 0), (byte) (26 + (Process.myPid() >> 22)), (short) (-1 - MotionEvent.axisFromString("")), 814668429 - (Process.getThreadPriority(0) + 20 >> 6), Long.signum(SystemClock.uptimeMillis()) - 112).intern()));
            // A failed put is ignored, so the field simply keeps its old value.
            try {
                data.put(decodeTable(-661265012 - (ViewConfiguration.getTapTimeout() >> 16), (byte) (26 + ExpandableListView.getPackedPositionGroup(0L)), (short) (Process.getThreadPriority(0) + 20 >> 6), 814668429 - Long.signum(ExpandableListView.getPackedPositionForGroup(0)), -111 - KeyEvent.keyCodeFromString("")).intern(), toWrite);
            } catch (JSONException ignored) {
            }
        }
    }

    /**
     * Works on a nested object inside the event and returns quietly when it is absent. The source
     * key differs by branch, but both branches write to one destination key.
     */
    private void updateNestedDuration(JSONObject json, boolean isPrimaryValid) {
        JSONObject jsonObject = json.optJSONObject(decryptString("", 9 - (Process.myPid() >> 22)).intern());
        if (jsonObject == null) {
            return;
        }
        final long valueOf = isPrimaryValid ? jsonObject.optLong(decodeTable(-661265009 - (int) Math.signum(AudioTrack.getMaxVolume()), (byte) (100 + (ViewConfiguration.getWindowTouchSlop() >> 8)), (short) Color.alpha(0), 814668431 - View.MeasureSpec.getSize(0), Long.compare(SystemClock.currentThreadTimeMillis(), -1L) - 114).intern()) : jsonObject.optLong(decryptString("", -TextUtils.indexOf("", '0', 0, 0)).intern());
        // Only strictly positive values are shifted. A missing key reads as 0 and is left alone.
        // For a value of 500 with totalDuration 4000, the code writes 4500.
        boolean x = (valueOf <= 0 ? false : true);
        if (x) {
            try {
                if (isPrimaryValid) {
                    jsonObject.put(decryptString("", Long.compare(SystemClock.currentThreadTimeMillis(), -1L)).intern(), totalDuration + valueOf);
                } else {
                    jsonObject.put(decryptString("", Long.compare(SystemClock.currentThreadTimeMillis(), -1L)).intern(), accumulatedTime + valueOf);
                }
            } catch (JSONException ignored) {
            }
        }
    }

    // True when the event's stored interval matches the current one within 10.
    private boolean isClockInSync(JSONObject event) {
        return Math.abs(lastTimestamp - sessionStart - (event.optLong(decodeTable(ExpandableListView.getPackedPositionType(0L) - 661265016, (byte) (14 + (int) Math.signum(TypedValue.complexToFraction(0, 0.0F, 0.0F))), (short) (int) Math.signum(AudioTrack.getMinVolume()), 814668414 + TextUtils.indexOf("", "", 0, 0), -110 - Long.signum(SystemClock.elapsedRealtime())).intern()) - event.optLong(decryptString("", 3 - Long.signum(ViewConfiguration.getZoomControlsTimeout())).intern()))) <= 10L;
    }

    /**
     * Added to charOffset to form the first output character in decodeTable.
     */
    private static int combinedSharedPreference = -814668314;
    /**
     * Added to resultOffset to get the output length; a sum of -1 means the length is stored in
     * the table itself.
     */
    private static int indexShift = 114;
    /**
     * Base index into the table, added to each call's tableShift.
     */
    private static int keyIncrement = 661265038;
    /**
     * decodeTable reads byteTable whenever it is non-null and falls back to shortTable only
     * otherwise.
     */
    private static byte[] byteTable = {};
    private static short[] shortTable;
    /**
     * Four 16-bit keys used by each round of decryptString.
     */
    private static char cipherKey0 = '\u1bc0';
    private static char cipherKey3 = '\uc7c6';
    private static char cipherKey1 = '\u789d';
    private static char cipherKey2 = '\u2f86';

    // Rebuilds a string from the delta-encoded lookup table.
    private static String decodeTable(int tableShift, byte byteKey, short skipKey, int charOffset, int resultOffset) {
        String result;
        synchronized (ByteDecodeState.lock) {
            StringBuilder keyBuilder = new StringBuilder();
            final int indexOffset = indexShift;
            int decodeLength = resultOffset + indexOffset;
            // For example, resultOffset -115 gives -115 + 114 = -1, so the length is read from the
            // table entry at keyIncrement + tableShift.
            boolean fromTable = decodeLength == -1;
            if (fromTable) {
                byte[] bytes = byteTable;
                if (bytes != null) {
                    decodeLength = (byte) (bytes[keyIncrement + tableShift] + indexOffset);
                } else {
                    decodeLength = (short) (shortTable[keyIncrement + tableShift] + indexOffset);
                }
            }
            if (decodeLength > 0) {
                // Only length - 1 entries are consumed, since the first character comes from
                // charOffset. Starting at base + length - 2 and counting down covers base through
                // base + length - 2. The extra 1 steps past the length entry when it was read from
                // the table.
                ByteDecodeState.position = tableShift + decodeLength - 2 + keyIncrement + (fromTable ? 1 : 0);
                ByteDecodeState.step = byteKey;
                ByteDecodeState.current = (char) (charOffset + combinedSharedPreference);
                keyBuilder.append(ByteDecodeState.current);
                ByteDecodeState.previous = ByteDecodeState.current;
                ByteDecodeState.count = 1;
                // The loop counts characters, not table entries, so count starts at 1 for the
                // character already appended.
                while (ByteDecodeState.count < decodeLength) {
                    byte[] bytes = byteTable;
                    if (bytes != null) {
                        byte value = bytes[ByteDecodeState.position--];
                        ByteDecodeState.current = (char) (ByteDecodeState.previous + ((byte) (value + skipKey) ^ ByteDecodeState.step));
                    } else {
                        short value = shortTable[ByteDecodeState.position--];
                        ByteDecodeState.current = (char) (ByteDecodeState.previous + ((short) (value + skipKey) ^ ByteDecodeState.step));
                    }
                    keyBuilder.append(ByteDecodeState.current);
                    ByteDecodeState.previous = ByteDecodeState.current;
                    ByteDecodeState.count++;
                }
            }
            result = keyBuilder.toString();
        }
        return result;
    }

    // TEA-style block decryption of string constants.
    private static String decryptString(String encoded, int length) {
        char[] input = encoded != null ? encoded.toCharArray() : null;
        String result;
        synchronized (BlockDecodeState.lock) {
            char[] output = new char[input.length];
            BlockDecodeState.position = 0;
            char[] block = new char[2];
            while (BlockDecodeState.position < input.length) {
                block[0] = input[BlockDecodeState.position];
                block[1] = input[BlockDecodeState.position + 1];
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    char right = block[1];
                    char left = block[0];
                    // Each half is updated from the other half's new value, so these two steps
                    // must run in this order within a round.
                    char newRight = (char) (right - (left + sum ^ (left << 4) + cipherKey0 ^ (left >>> 5) + cipherKey1));
                    block[1] = newRight;
                    int mixed = newRight + sum ^ (newRight << 4) + cipherKey2;
                    block[0] = (char) (left - ((newRight >>> 5) + cipherKey3 ^ mixed));
                    sum -= 40503;
                }
                output[BlockDecodeState.position] = block[0];
                output[BlockDecodeState.position + 1] = block[1];
                BlockDecodeState.position += 2;
            }
            result = new String(output, 0, length);
        }
        return result;
    }
}
