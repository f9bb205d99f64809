/*
 * Evaluates a field-access node in the expression tree. The target node is resolved first, and its
 * value supplies the named field. A value that is an EvalContext answers through getField. Any
 * other object is read by reflection on its own class's declared fields, and any failure gives a
 * Variant holding null. toString joins the target's text, a separator built by decodeString and
 * the field name, while equals and hashCode compare target and fieldName and allow either to be
 * null.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.ViewConfiguration;

public final class FieldAccess extends ResolvableNode {
    // Counters of the opaque branch checks
    private static int seedA = 1;
    private static int seedB = 62;
    private static int guardIndex = 0;

    /**
     * Node whose resolved value holds the field; equals and hashCode treat a null target as equal
     * only to another null target.
     */
    private ResolvableNode target;
    /**
     * Used both as the key for EvalContext.getField and as the Java field name looked up by
     * reflection.
     */
    private String fieldName;

    public FieldAccess(ResolvableNode target, String fieldName, Tag t) {
        super(t);
        this.target = target;
        this.fieldName = fieldName;
    }

    @Override
    public final Variant evaluate(Request req, EvalContext ctx) {
        {
            int guard = seedA + 57;
            guardIndex = guard % 128;
        }
        // The target is resolved again on every call, so the field is read from whatever value the
        // target yields at that moment.
        Variant v = target.resolve(req, ctx);
        Object obj = v.getValue();

        // The context lookup comes before reflection, so a context member with this name hides any
        // Java field of the same name on the context's class.
        if (obj instanceof EvalContext) {
            EvalContext childCtx = (EvalContext) obj;
            Variant result = new Variant(childCtx.getField(fieldName));
            {
                int guard = seedA + 83;
                guardIndex = guard % 128;
                if ((guard % 2) != 0) {
                    throw null;
                }
            }
            return result;
        }

        try {
            // getDeclaredField searches only the object's own class, so a field declared in a
            // superclass throws NoSuchFieldException and ends in the null result; a null obj fails
            // here with NullPointerException, which is caught the same way.
            java.lang.reflect.Field field = obj.getClass().getDeclaredField(fieldName);
            // Lets private fields be read; if access is refused, the exception falls to the catch
            // below.
            field.setAccessible(true);
            return new Variant(field.get(obj));
        } catch (Exception e) {
            // a field that cannot be read yields a null result
        }

        // Reached only when the reflective read threw.
        return new Variant(null);
    }

    @Override
    public final String toString() {
        // intern() makes equal separator strings share one instance; the result is the target
        // text, then the separator, then fieldName.
        String text = target.toString() +
                decodeString("", (android.os.Process.myPid() >> 22) + 1, 1 - (ViewConfiguration.getKeyRepeatDelay() >> 16), false, (android.os.Process.myPid() >> 22) + 108).intern() +
                fieldName;
        {
            int guard = seedA + 117;
            guardIndex = guard % 128;
            if ((guard % 2) != 0) {
                throw null;
            }
        }
        return text;
    }

    @Override
    public final boolean equals(Object o) {
        {
            int guard = seedA + 115;
            guardIndex = guard % 128;
            if ((guard % 2) != 0) {
                throw null;
            }
        }
        if (this == o) {
            return true;
        }
        // FieldAccess is final, so the getClass comparison accepts exactly the same objects as an
        // instanceof test would.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        FieldAccess that = (FieldAccess) o;

        // Null-safe comparison: two null targets match, and a null target never matches a non-null
        // one.
        if (target != null) {
            {
                int guard = seedA + 3;
                guardIndex = guard % 128;
            }
            if (!target.equals(that.target)) {
                {
                    int guard = guardIndex + 59;
                    seedA = guard % 128;
                }
                return false;
            }
        } else if (that.target != null) {
            {
                int guard = guardIndex + 59;
                seedA = guard % 128;
            }
            return false;
        }

        if (fieldName != null) {
            int guard = guardIndex + 75;
            seedA = guard % 128;
            boolean same = fieldName.equals(that.fieldName);
            if ((guard % 2) == 0) {
                throw new ArithmeticException("/ by zero");
            }
            return same;
        }
        if (that.fieldName == null) {
            {
                int guard = seedA + 77;
                guardIndex = guard % 128;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        {
            int guard = guardIndex + 93;
            seedA = guard % 128;
            if ((guard % 2) == 0) {
                throw new ArithmeticException("/ by zero");
            }
        }
        // Uses the usual 31-multiplier scheme; with a null target and fieldName "x" the result is
        // 31*0 + "x".hashCode() = 120.
        int result = 0;
        if (target != null) {
            result = target.hashCode();
        }
        result = 31 * result;
        if (fieldName != null) {
            int guard = seedA + 79;
            guardIndex = guard % 128;
            if ((guard % 2) != 0) {
                throw null;
            }
            result += fieldName.hashCode();
        }
        return result;
    }

    // Decodes an obfuscated string constant
    private static String decodeString(final String encodedString, final int rotation, final int length, final boolean reverse, final int offset) {
        // A null encodedString leaves encoded null, and the loop below reads from it for every
        // index below length.
        final char[] encoded = (encodedString != null) ? encodedString.toCharArray() : null;
        // CharDecodeState's index and value are static fields used as loop variables, so this lock
        // keeps concurrent calls from overwriting each other's position.
        synchronized (CharDecodeState.lock) {
            final char[] decoded = new char[length];
            for (CharDecodeState.index = 0; CharDecodeState.index < length; ++CharDecodeState.index) {
                CharDecodeState.value = encoded[CharDecodeState.index];
                // Each char is moved by offset minus seedB in char arithmetic, which wraps modulo
                // 65536.
                decoded[CharDecodeState.index] = (char)(CharDecodeState.value + offset);
                decoded[CharDecodeState.index] -= seedB;
            }
            if (rotation > 0) {
                CharDecodeState.shift = rotation;
                final char[] temp = new char[length];
                System.arraycopy(decoded, 0, temp, 0, length);
                // Rotates left by rotation places: for length 4 and rotation 1, chars "abcd"
                // become "bcda".
                System.arraycopy(temp, 0, decoded, length - CharDecodeState.shift, CharDecodeState.shift);
                System.arraycopy(temp, CharDecodeState.shift, decoded, 0, length - CharDecodeState.shift);
            }
            // Reversal runs after the rotation, so the two steps give different results if their
            // order is swapped.
            if (reverse) {
                final char[] temp = new char[length];
                for (CharDecodeState.index = 0; CharDecodeState.index < length; ++CharDecodeState.index) {
                    temp[CharDecodeState.index] = decoded[length - CharDecodeState.index - 1];
                }
                return new String(temp);
            }
            return new String(decoded);
        }
    }
}
