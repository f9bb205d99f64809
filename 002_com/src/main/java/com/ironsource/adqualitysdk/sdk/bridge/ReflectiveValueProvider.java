/*
 * Wraps one of three sources (a reflected Field on a target object, a Collection, or a Map)
 * together with the object it came from and a parent ValueSource. It exposes them through get()
 * and through invoke(), which takes a call name as a string. invoke first narrows the name by its
 * hash, then confirms it against a string decoded at run time by decodeString or decodeChars, and
 * finally dispatches through an index to the matching accessor. get reads the field reflectively
 * when a field is held, and otherwise hands back the target. The two static seed counters are
 * shared by all instances and are rewritten by nearly every call.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class ReflectiveValueProvider<T> extends TypedListReader implements Invoker, ValueSource<T> {
    /**
     * Static counters shared by every instance; each update takes % 128 of a small positive sum,
     * so they stay within 0..127. Accessors advance one of them and test its parity to choose a
     * branch, so the path taken depends on earlier calls from any instance.
     */
    private static int previousSeed;
    private static int currentSeed = 1;
    /**
     * Key table for decodeString; each call works on a clone, so whatever prepareKeys does to its
     * argument leaves this array unchanged between calls.
     */
    private static int cipherKeys[] = new int[]{-1904263020, -1651891263, 570679274, -694512772, 2005614167, -1480168306, -2115268085, 595783585, 65112732, 1332123273, -1979419129, -1362385822, 29256696, -271145249, 535757700, 1867777113, -488503788, -54756441};
    /**
     * Added to the index passed into decodeChars to locate the first table entry it reads.
     */
    private static int byteOffset = -1595381429;
    /**
     * Added to decodeChars' length argument; a sum of -1 means the length is read from the table
     * instead.
     */
    private static int lengthBias = 95;
    /**
     * Added to decodeChars' char argument to give the first output char directly.
     */
    private static int charBase = 1251435887;
    private static byte encodedBytes[] = new byte[]{43, 58, 47, 86, 6, 61, 0};
    /**
     * Read by decodeChars only when encodedBytes is null.
     */
    private static short encodedShorts[];
    /**
     * Each constructor sets exactly one of collection, field and map and leaves the other two
     * null; hasCollection, hasField and hasMap test these nulls to tell the provider kinds apart.
     */
    private Collection collection;

    private Field field;

    private Map map;

    /**
     * The ValueSource this provider was derived from; getParent returns it unchanged.
     */
    private ValueSource parent;

    /**
     * Object the field is read from and written to; get returns it directly for collection and map
     * providers.
     */
    private Object target;

    /**
     * For a static field the target is ignored by Field.get and Field.set, so it may be null; for
     * an instance field a null or mismatched target makes get return null.
     */
    ReflectiveValueProvider(Field field, Object target, ValueSource parent) {
        this.field = field;
        this.target = target;
        this.parent = parent;
    }

    ReflectiveValueProvider(Collection collection, Object target, ValueSource parent) {
        this.collection = collection;
        this.target = target;
        this.parent = parent;
    }

    ReflectiveValueProvider(Map map, Object target, ValueSource parent) {
        this.map = map;
        this.target = target;
        this.parent = parent;
    }

    /**
     * Checks the field first, then the collection, then the map. Reflective read failures, such as
     * access errors, a wrong target type or a null target for an instance field, are caught and
     * turned into a null result rather than being propagated.
     */
    @Override
    public final T get() {
        if ((hasField() ? 74 : 84) != 74) {
            if (!hasCollection()) {
                int i = currentSeed + 89;
                previousSeed = i % 128;
                if ((i % 2 != 0 ? 61 : 39) != 61) {
                    if (!hasMap()) {
                        return null;
                    }
                } else {
                    boolean flag = hasMap();
                    try {
                        int j = 13 / 0;
                    } catch (Throwable throwable) {
                        throw throwable;
                    }
                    if (!flag) {
                        return null;
                    }
                }
            }
            return (T) target;
        }
        // Declared outside the try so the value read survives the catch that maps any failure to
        // null.
        Object obj;
        try {
            obj = field.get(target);
        } catch (Exception exception) {
            return null;
        }
        int k = previousSeed + 103;
        currentSeed = k % 128;
        if ((k % 2 == 0 ? 25 : 15) != 25) {
            return (T) obj;
        }
        try {
            ((ReflectiveValueProvider) null).superHashCode();
            throw null;
        } catch (Throwable throwable) {
            throw throwable;
        }
    }

    /**
     * Writes only for field providers; for collection and map providers the call does nothing.
     * Exceptions from Field.set, such as an inaccessible field or a value of the wrong type, are
     * swallowed, so the caller gets no signal and the field keeps its old value.
     */
    private void set(T t) {
        int i = previousSeed + 9;
        currentSeed = i % 128;
        if ((hasField() ? 0 : 1) != 1) {
            int k = currentSeed + 77;
            previousSeed = k % 128;
            try {
                field.set(target, t);
            } catch (Exception exception) {
                // write failures are ignored
            }
        }
    }

    /**
     * Returns the held Field, which is null for collection and map providers.
     */
    @Override
    public final Field getField() {
        int i = previousSeed;
        int j = i + 41;
        currentSeed = j % 128;
        Field field1 = field;
        int l = i + 77;
        currentSeed = l % 128;
        if ((l % 2 == 0 ? 68 : 8) == 8) {
            return field1;
        }
        try {
            throw null;
        } catch (Throwable throwable) {
            throw throwable;
        }
    }

    /**
     * Tells whether this provider was built around a Field; get relies on this check to decide
     * between reading via reflection and returning the target.
     */
    private boolean hasField() {
        int i = previousSeed + 53;
        int j = i % 128;
        currentSeed = j;
        if ((i % 2 == 0 ? 1 : 0) != 0) {
            Field field1 = field;
            int k;
            try {
                int l = 95 / 0;
                k = field1 != null ? 57 : 70;
            } catch (Throwable throwable) {
                throw throwable;
            }
            if (k == 57) {
                return true;
            }
        } else if ((field != null ? 3 : 81) != 81) {
            return true;
        }
        j += 65;
        previousSeed = j % 128;
        if ((j % 2 != 0 ? 40 : 96) == 96) {
            return false;
        }
        try {
            ((ReflectiveValueProvider) null).superHashCode();
            throw null;
        } catch (Throwable throwable) {
            throw throwable;
        }
    }

    /**
     * A plain null test on collection; its only side effect is advancing previousSeed.
     */
    private boolean hasCollection() {
        int i = currentSeed;
        int j = i + 125;
        previousSeed = j % 128;
        if ((collection != null ? 1 : 0) != 0) {
            return true;
        }
        i += 73;
        previousSeed = i % 128;
        return false;
    }

    /**
     * Tests whether a Map is held; it also advances previousSeed from currentSeed.
     */
    private boolean hasMap() {
        Map map1 = map;
        int i = 1;
        if (map1 != null) {
            int j = currentSeed + 1;
            previousSeed = j % 128;
            return (j % 2 != 0 ? 0 : 1) != 0;
        }
        int j = currentSeed + 115;
        previousSeed = j % 128;
        if ((j % 2 != 0 ? 0 : i) != 0) {
            return false;
        }
        try {
            throw null;
        } catch (Throwable throwable) {
            throw throwable;
        }
    }

    /**
     * Returns the held Collection, which is null for field and map providers.
     */
    private Collection getCollection() {
        int i = currentSeed + 11;
        int j = i % 128;
        previousSeed = j;
        if ((i % 2 != 0 ? 1 : 0) == 0) {
            Collection collection1 = collection;
            j += 93;
            currentSeed = j % 128;
            if ((j % 2 == 0 ? 17 : 6) != 6) {
                try {
                    int k = 57 / 0;
                    return collection1;
                } catch (Throwable throwable) {
                    throw throwable;
                }
            }
            return collection1;
        }
        try {
            throw null;
        } catch (Throwable throwable) {
            throw throwable;
        }
    }

    /**
     * Returns the held Map, which is null for field and collection providers.
     */
    private Map getMap() {
        int i = previousSeed + 105;
        currentSeed = i % 128;
        if ((i % 2 == 0 ? 0 : 1) != 0) {
            return map;
        }
        try {
            ((ReflectiveValueProvider) null).superHashCode();
            throw null;
        } catch (Throwable throwable) {
            throw throwable;
        }
    }

    private ValueSource getParent() {
        int i = previousSeed + 31;
        currentSeed = i % 128;
        ValueSource valuesource;
        if ((i % 2 == 0 ? 0 : 1) != 0) {
            valuesource = parent;
        } else {
            valuesource = parent;
            try {
                int j = 58 / 0;
            } catch (Throwable throwable) {
                throw throwable;
            }
        }
        return valuesource;
    }

    /**
     * Returns the target unchanged; no reflective read happens here, unlike in get.
     */
    private Object getTarget() {
        int i = previousSeed;
        int j = i + 63;
        currentSeed = j % 128;
        Object obj = target;
        int l = i + 103;
        currentSeed = l % 128;
        if ((l % 2 == 0 ? 82 : 38) != 38) {
            try {
                int m = 48 / 0;
                return obj;
            } catch (Throwable throwable) {
                throw throwable;
            }
        }
        return obj;
    }

    // Maps an encoded call name to the matching accessor and runs it.
    @Override
    public final Object invoke(String s, List<Object> list, CallContext callcontext) {
        // The hash picks one candidate case cheaply; equals against the decoded name then rejects
        // any other string that only shares the hash, setting index to -1.
        int hashCode = s.hashCode();
        int i = 77;
        // 7 is left in place as the result for the -1249356250 case, which never assigns index on
        // a match. A matching name therefore falls through to case 7 and calls getMap.
        int index = 7;
        int k = 1;
        switch (hashCode) {
            case -2039060844:
                // decodeString produces two chars per int, so these 8 ints give 16 chars.
                // View.resolveSizeAndState(0, 0, 0) returns 0, so the name compared is the first
                // 13.
                if (s.equals(decodeString(new int[]{-1944792879, 739412843, -708981138, 1479796698, 106736309, 854548825,
                        1279673157, 295917456}, 13 - View.resolveSizeAndState(0, 0, 0)).intern())) {
                    index = 5;
                    break;
                }
                index = -1;
                break;
            case -1661939189:
                {
                    int[] ai = {941674150, -1834467200, -1736711996, -1757294267, 1612681063, 321279201};
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    // The sign term is 1 whenever elapsedRealtime is positive, giving 11 of the 12
                    // decoded chars.
                    if (s.equals(decodeString(ai, 12 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)).intern())) {
                        int l = currentSeed + 25;
                        previousSeed = l % 128;
                        index = 9;
                        break;
                    }
                    index = -1;
                    break;
                }
            case -1249356250:
                if ((s.equals(decodeString(new int[]{-1052804593, 1111566099, -54051827, -819786830},
                        6 - TextUtils.getTrimmedLength("")).intern()) ? 0 : 1) != 1) {
                    break;
                }
                index = -1;
                break;
            case 100472786:
                if (s.equals(decodeString(new int[]{-1109152530, 67911575, 1608117485, 438456267},
                        TextUtils.indexOf("", '0') + 6).intern())) {
                    int l = previousSeed + 123;
                    currentSeed = l % 128;
                    index = 6;
                    break;
                }
                index = -1;
                break;
            case 429960040:
                if (s.equals(decodeString(new int[]{-1596223492, -1431180355, -2126210714, -1401652696, -1623064766, 616951840},
                        Color.green(0) + 12).intern())) {
                    index = 4;
                    break;
                }
                index = -1;
                break;
            case 700591008:
                if (s.equals(decodeString(new int[]{288126680, 1376344905, 1833709581, 815228935, -1219675959, 1078042180},
                        8 - TextUtils.indexOf("", '0')).intern())) {
                    index = 8;
                    break;
                }
                index = -1;
                break;
            case 1406685743:
                {
                    int[] ai = {-23000505, 1897630504, 344081477, 740558611};
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    // Thread CPU time is never below -1, so the sign term is 0 or 1, giving 7 or 8
                    // of the 8 decoded chars.
                    if ((s.equals(decodeString(ai,
                            (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 7).intern())
                            ? 6 : 36) != 6) {
                        index = -1;
                        break;
                    }
                    int l = currentSeed + 77;
                    previousSeed = l % 128;
                    index = 1;
                    break;
                }
            case 1953253188:
                {
                    int[] ai = {-309810534, -1911900671, 1927293079, -1515828621};
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    // The sign term adds 1 when CPU time is positive and 0 when it is zero, so 8
                    // or 7 of the 8 decoded chars are used.
                    if (s.equals(decodeString(ai, (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 7).intern())) {
                        index = 3;
                        break;
                    }
                    index = -1;
                    break;
                }
            case 1967798203:
                if ((!s.equals(decodeString(new int[]{-1618149738, 1163142954, 344081477, 740558611},
                        View.MeasureSpec.getSize(0) + 8).intern()) ? 0 : k) != 0) {
                    int l = currentSeed + 123;
                    previousSeed = l % 128;
                    index = 0;
                    break;
                }
                index = -1;
                break;
            case 2058833392:
                {
                    // Each decodeChars argument pairs a constant with a library call on fixed
                    // input, such as Color.rgb(0, 0, 0) or Color.alpha(0), so the name is rebuilt
                    // the same way on each call.
                    if ((s.equals(decodeChars(Color.rgb(0, 0, 0) + 1612158645, (byte) (android.os.Process.myPid() >> 22),
                            (short) (TextUtils.lastIndexOf("", '0') - 50), -1251435783 - MotionEvent.axisFromString(""),
                            -88 - Color.alpha(0)).intern()) ? 26 : i) != 26) {
                        index = -1;
                        break;
                    }
                    int l = currentSeed + 47;
                    previousSeed = l % 128;
                    index = 2;
                    break;
                }
            default:
                index = -1;
                break;
        }
        // Any index not listed, including -1 for an unknown or mismatched name, reaches default
        // and returns null, so callers cannot tell "no such call" apart from a null result.
        switch (index) {
            case 0:
                return get();
            // The value to store is the first element of list, fetched through getTyped; this call
            // always returns null.
            case 1:
                set(getTyped(list, 0, Object.class));
                return null;
            case 2:
                // Boolean results from the has-methods are autoboxed to Boolean for the Object
                // return type.
                return hasField();
            case 3:
                return getField();
            case 4:
                return hasCollection();
            case 5:
                return getCollection();
            case 6:
                return hasMap();
            case 7:
                return getMap();
            case 8:
                {
                    ValueSource valuesource = getParent();
                    int l = currentSeed + 49;
                    previousSeed = l % 128;
                    if (l % 2 == 0) {
                        return valuesource;
                    }
                    try {
                        throw null;
                    } catch (Throwable throwable) {
                        throw throwable;
                    }
                }
            case 9:
                return getTarget();
            default:
                return null;
        }
    }

    // Decrypts a string packed as pairs of 32-bit blocks.
    private static String decodeString(int ai[], int i) {
        String s;
        // BlockCipher's LEFT, RIGHT and COUNTER are static and shared, so the whole decode holds
        // BlockCipher.LOCK. Without the lock, concurrent decodes would overwrite each other's
        // block halves and loop position.
        synchronized (BlockCipher.LOCK) {
            char ac[] = new char[4];
            // Two chars per int; the loop reads ints in pairs, so ai needs an even length, and i
            // may not exceed 2 * ai.length or new String throws.
            char ac1[] = new char[ai.length << 1];
            int ai1[] = (int[]) cipherKeys.clone();
            for (BlockCipher.COUNTER = 0; BlockCipher.COUNTER < ai.length; BlockCipher.COUNTER += 2) {
                // Each int is split into high and low 16-bit chars and rejoined into LEFT and
                // RIGHT, forming one 64-bit block from two ints.
                ac[0] = (char) (ai[BlockCipher.COUNTER] >> 16);
                ac[1] = (char) ai[BlockCipher.COUNTER];
                ac[2] = (char) (ai[BlockCipher.COUNTER + 1] >> 16);
                ac[3] = (char) ai[BlockCipher.COUNTER + 1];
                BlockCipher.LEFT = (ac[0] << 16) + ac[1];
                BlockCipher.RIGHT = (ac[2] << 16) + ac[3];
                BlockCipher.prepareKeys(ai1);
                // Sixteen rounds: XOR LEFT with the next round key, mix it through roundFunction
                // into RIGHT, then swap the halves.
                for (int j = 0; j < 16; j++) {
                    BlockCipher.LEFT ^= ai1[j];
                    BlockCipher.RIGHT = BlockCipher.roundFunction(BlockCipher.LEFT) ^ BlockCipher.RIGHT;
                    int l = BlockCipher.LEFT;
                    BlockCipher.LEFT = BlockCipher.RIGHT;
                    BlockCipher.RIGHT = l;
                }

                // Undoes the final swap of the round loop, then applies the last two key words, 16
                // and 17, to the halves.
                int k = BlockCipher.LEFT;
                BlockCipher.LEFT = BlockCipher.RIGHT;
                BlockCipher.RIGHT = k;
                BlockCipher.RIGHT ^= ai1[16];
                BlockCipher.LEFT ^= ai1[17];
                k = BlockCipher.LEFT;
                int i1 = BlockCipher.RIGHT;
                // The unsigned shift plus the char cast keeps exactly the upper 16 bits of each
                // half.
                ac[0] = (char) (BlockCipher.LEFT >>> 16);
                ac[1] = (char) BlockCipher.LEFT;
                ac[2] = (char) (BlockCipher.RIGHT >>> 16);
                ac[3] = (char) BlockCipher.RIGHT;
                BlockCipher.prepareKeys(ai1);
                // A block that starts at int COUNTER (stepping by 2) fills output chars 2*COUNTER
                // through 2*COUNTER+3.
                ac1[BlockCipher.COUNTER << 1] = ac[0];
                ac1[(BlockCipher.COUNTER << 1) + 1] = ac[1];
                ac1[(BlockCipher.COUNTER << 1) + 2] = ac[2];
                ac1[(BlockCipher.COUNTER << 1) + 3] = ac[3];
            }
            s = new String(ac1, 0, i);
        }
        return s;
    }

    // Rebuilds a string from the encoded byte table, each char as a delta to the previous one.
    private static String decodeChars(int i, byte byte0, short word0, int j, int k) {
        String s;
        // Progress is kept in static ByteDecodeState fields, so the lock keeps concurrent decodes
        // from sharing them.
        synchronized (ByteDecodeState.LOCK) {
            StringBuilder stringbuilder = new StringBuilder();
            // l is the number of chars to produce; if k + lengthBias is -1, the length is instead
            // taken from the table entry at byteOffset + i.
            int l = k + lengthBias;
            boolean flag;
            if (l == -1) {
                flag = true;
            } else {
                flag = false;
            }
            if (flag) {
                if (encodedBytes != null) {
                    l = (byte) (encodedBytes[byteOffset + i] + lengthBias);
                } else {
                    l = (short) (encodedShorts[byteOffset + i] + lengthBias);
                }
            }
            // A length of zero or less produces an empty string.
            if (l > 0) {
                // Reading starts at the last entry of the run and walks backwards. With l = 3 and
                // no table length, it reads byteOffset+i+1 and then byteOffset+i; with a table
                // length, the +1 skips that length entry.
                ByteDecodeState.BYTE_ARRAY_INDEX = i + l - 2 + byteOffset + (flag ? 1 : 0);
                ByteDecodeState.COUNTER = byte0;
                // The first char comes from j + charBase rather than the table, so only l - 1
                // table entries are consumed.
                ByteDecodeState.DECODED = (char) (j + charBase);
                stringbuilder.append(ByteDecodeState.DECODED);
                ByteDecodeState.PREVIOUS = ByteDecodeState.DECODED;
                ByteDecodeState.INDEX = 1;
                while (ByteDecodeState.INDEX < l) {
                    if (encodedBytes != null) {
                        byte b = encodedBytes[ByteDecodeState.BYTE_ARRAY_INDEX--];
                        // Each later char is the previous char plus (b + word0), wrapped to a byte
                        // and XORed with byte0; the char cast wraps the sum into 0..65535.
                        ByteDecodeState.DECODED = (char) (ByteDecodeState.PREVIOUS + ((byte) (b + word0) ^ ByteDecodeState.COUNTER));
                    } else {
                        short value = encodedShorts[ByteDecodeState.BYTE_ARRAY_INDEX--];
                        ByteDecodeState.DECODED = (char) (ByteDecodeState.PREVIOUS + ((short) (value + word0) ^ ByteDecodeState.COUNTER));
                    }
                    stringbuilder.append(ByteDecodeState.DECODED);
                    ByteDecodeState.PREVIOUS = ByteDecodeState.DECODED;
                    ByteDecodeState.INDEX++;
                }
            }
            s = stringbuilder.toString();
        }
        return s;
    }

    private int superHashCode() {
        return super.hashCode();
    }

}
