/*
 * Carries one dynamically typed value and converts it on demand: toBoolean applies per-type
 * truthiness rules, toNumber passes Integer, Long and Double through, and toString wraps String
 * values in two decoded constants. The three flow marks are plain per-instance booleans, set by
 * the chaining setters and read by the is methods. The static counter and state fields are shared
 * by all instances and rewritten modulo 128 by every public method except the constructor, and
 * some branch on their parity.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ExpandableListView;

/**
 * Wraps an arbitrary value together with three independent marks for a statement's outcome: continue,
 * return and break. The setters return this so calls can be chained.
 */
public final class Variant {
    private static int counter = 1;
    /**
     * Both flags start true and nothing in this class reassigns them, so decodeString always takes
     * the byte path.
     */
    private static boolean useBytes = true;
    private static int state;
    private static boolean useChars = true;
    private static int offset = 230;
    /**
     * Indexed by each input unit adjusted by the shift; an index outside it throws
     * ArrayIndexOutOfBoundsException, which decodeString rethrows.
     */
    private static char[] charTable = {'\u0108'};
    /**
     * May be null: toBoolean maps null to false, toNumber returns null, and toString prints the
     * text null through String.valueOf.
     */
    private Object value;
    private boolean continuing;
    private boolean returning;
    private boolean breaking;

    public Variant(Object value) {
        this.value = value;
    }

    public final Object getValue() {
        int step = counter + 79;
        state = step % 128;
        if (step % 2 == 0) {
            return this.value;
        }
        throw null;
    }

    public final boolean toBoolean() {
        int i = state;
        int step = i + 97;
        counter = step % 128;
        if (step % 2 != 0) {
            // Null is false, Boolean is its own value, Integer and Long are true when nonzero,
            // Double is true when not 0.0, String is true when non-empty, and any other object is
            // true. For example, Double.NaN gives true because NaN != 0.0, "0" gives true, and ""
            // gives false.
            Object value = this.value;
            if (value == null) {
                i += 55;
                counter = i % 128;
                return false;
            }
            if (!(value instanceof Boolean)) {
                if (value instanceof Integer) {
                    return ((Integer) value).intValue() != 0;
                }
                if (!(value instanceof Long)) {
                    if (value instanceof Double) {
                        return ((Double) value).doubleValue() != 0.0;
                    }
                    if (value instanceof String) {
                        // TextUtils.isEmpty counts only null or zero length as empty, so a string
                        // of spaces is true.
                        return !TextUtils.isEmpty((String) value);
                    }
                    return true;
                }
                i += 13;
                counter = i % 128;
                return ((Long) value).longValue() != 0L;
            }
            boolean booleanValue = ((Boolean) value).booleanValue();
            int next = counter + 5;
            state = next % 128;
            if (next % 2 == 0) {
                return booleanValue;
            }
            throw null;
        }
        throw null;
    }

    public final Number toNumber() {
        int step = state + 51;
        int current = step % 128;
        counter = current;
        // Integer, Long and Double come back as the same boxed object; Short, Float, numeric
        // strings and Booleans give null rather than being converted.
        Object value = this.value;
        if (value instanceof Integer) {
            return (Integer) value;
        }
        if (value instanceof Long) {
            current += 61;
            state = current % 128;
            Long longValue = (Long) value;
            if (current % 2 != 0) {
                int unused = 65 / 0;
            }
            return longValue;
        }
        if (value instanceof Double) {
            return (Double) value;
        }
        return null;
    }

    /**
     * Reads the mark set by setReturning. The counter writes around it do not change the result.
     */
    public final boolean isReturning() {
        int i = state;
        counter = (i + 35) % 128;
        boolean returning = this.returning;
        counter = (i + 49) % 128;
        return returning;
    }

    /**
     * Sets the return mark and returns this for chaining.
     */
    public final Variant setReturning(boolean returning) {
        int i = counter;
        state = (i + 73) % 128;
        this.returning = returning;
        int next = i + 51;
        state = next % 128;
        if (next % 2 == 0) {
            return this;
        }
        throw null;
    }

    public final boolean isBreaking() {
        int step = counter + 109;
        state = step % 128;
        if (step % 2 == 0) {
            return this.breaking;
        }
        throw null;
    }

    /**
     * Once set, the break mark is never cleared by this class.
     */
    public final Variant markBreaking() {
        int step = counter + 5;
        state = step % 128;
        this.breaking = true;
        return this;
    }

    public final boolean isContinuing() {
        int step = counter + 1;
        state = step % 128;
        if (step % 2 == 0) {
            return this.continuing;
        }
        throw null;
    }

    /**
     * Marking is one-way, because this class has no method that clears the continue mark.
     */
    public final Variant markContinuing() {
        int i = state;
        counter = (i + 13) % 128;
        this.continuing = true;
        int next = i + 21;
        counter = next % 128;
        if (next % 2 != 0) {
            return this;
        }
        int unused = 43 / 0;
        return this;
    }

    @Override
    public final String toString() {
        int step = state + 5;
        counter = step % 128;
        // Non-string values, null included, go straight to String.valueOf; only strings get the
        // two decoded constants around them.
        if (!(this.value instanceof String)) {
            return String.valueOf(this.value);
        }
        StringBuilder sb = new StringBuilder();
        sb.append(decodeString(Color.blue(0) + 127, (String) null, null, "\u0081").intern());
        sb.append(this.value);
        // Color.blue(0) is the low byte of 0, so the first call passes 127; getPackedPositionChild
        // returns -1 for the group position 0L, so this call also passes 127.
        sb.append(decodeString(126 - ExpandableListView.getPackedPositionChild(0L), (String) null, null, "\u0081").intern());
        String text = sb.toString();
        int next = state + 105;
        counter = next % 128;
        if (next % 2 != 0) {
            return text;
        }
        int unused = 60 / 0;
        return text;
    }

    // Table decoder for the embedded string constants, sharing its state in CharTableState.
    private static String decodeString(int shift, String chars, int[] codes, String latin1) {
        byte[] bytes = null;
        try {
            // getBytes with a charset name declares the checked UnsupportedEncodingException,
            // which the catch below rethrows unchanged.
            if (latin1 != null) {
                bytes = latin1.getBytes("ISO-8859-1");
            }
            char[] charArray = chars != null ? chars.toCharArray() : null;
            // CharTableState.length and index are shared static fields, so the lock keeps two
            // decodes from interleaving their loops.
            synchronized (CharTableState.lock) {
                char[] table = charTable;
                int base = offset;
                if (useBytes) {
                    CharTableState.length = bytes.length;
                    char[] output = new char[CharTableState.length];
                    CharTableState.index = 0;
                    while (CharTableState.index < CharTableState.length) {
                        // Built in reverse: output[i] comes from input unit length - 1 - i, so for
                        // three bytes output[0] reads bytes[2]. Java bytes are signed, so shift
                        // must bring each one into charTable's index range, and offset is
                        // subtracted from the char found there.
                        output[CharTableState.index] = (char) ((table[bytes[(CharTableState.length - 1) - CharTableState.index] + shift] - base));
                        CharTableState.index++;
                    }
                    return new String(output);
                } else if (useChars) {
                    CharTableState.length = charArray.length;
                    char[] output = new char[CharTableState.length];
                    CharTableState.index = 0;
                    while (CharTableState.index < CharTableState.length) {
                        output[CharTableState.index] = (char) ((table[charArray[(CharTableState.length - 1) - CharTableState.index] - shift] - base));
                        CharTableState.index++;
                    }
                    return new String(output);
                } else {
                    CharTableState.length = codes.length;
                    char[] output = new char[CharTableState.length];
                    CharTableState.index = 0;
                    while (CharTableState.index < CharTableState.length) {
                        output[CharTableState.index] = (char) ((table[codes[(CharTableState.length - 1) - CharTableState.index] - shift] - base));
                        CharTableState.index++;
                    }
                    return new String(output);
                }
            }
        } catch (Throwable th) {
            // sneakyThrow always throws, so this throw is never reached; writing it lets the catch
            // block end without a return value.
            throw sneakyThrow(th);
        }
    }

    // Rethrows the original throwable unchanged, checked or not.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so no ClassCastException occurs and a checked
        // exception escapes without a throws clause.
        throw (T) thrown;
    }
}
