/*
 * Static helpers that fetch an element of a List<Object> by position and check or cast its type.
 * getList first asks isInstanceAt whether the element is a List, and only then fetches it through
 * getTyped; in every other case it returns a new empty ArrayList. getTyped throws a
 * ClassCastException whose message joins two decoded fragments with the actual and expected class
 * names. Each helper steps the static counter and index modulo 128 and branches on parity.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.KeyEvent;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

public class TypedListReader {
    private static int counter = 1;
    private static int index;
    private static boolean useFirstKey = true;
    private static boolean useSecondKey = true;
    private static int keyOffset = 86;
    private static char[] keyTable = {};

    /**
     * list.get throws for an index out of range. A null element skips the type check and comes
     * back as null. From index 0: i2 is 75, which is odd, so the lookup branch runs. Then i5 is
     * 59, which is odd, so the element is returned and counter becomes 59.
     */
    public static <T> T getTyped(List<Object> list, int i, Class<T> cls) {
        int i2 = index + 75;
        counter = i2 % 128;
        int i3 = i2 % 2;
        if ((i3 == 0 ? 1 : 0) != 1) {
            Object obj = list.get(i);
            if ((obj == null ? 1 : 0) != 1 && !cls.isAssignableFrom(obj.getClass())) {
                throw new ClassCastException(new StringBuilder()
                        .append(decode((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 127, (String) null, (int[]) null,
                        "").intern())
                        .append(obj.getClass().getName())
                        .append(decode(126 - (byte) KeyEvent.getModifierMetaStateMask(), (String) null, (int[]) null,
                        "").intern()).append(cls.getName()).toString());
            }
            int i5 = index + 59;
            counter = i5 % 128;
            if (i5 % 2 != 0) {
                return (T) obj;
            }
            throw null;
        }
        list.get(i);
        throw null;
    }

    /**
     * Returns false only for a non-null element whose class is not assignable to cls; a null
     * element counts as a match. From index 0: counter becomes 29 and index becomes 16, which is
     * even, so the real check runs.
     */
    protected static <T> boolean isInstanceAt(List<Object> list, int i, Class<T> cls) {
        int i2 = index + 29;
        counter = i2 % 128;
        Object obj = list.get(i);
        if (obj != null) {
            int i4 = counter + 115;
            index = i4 % 128;
            int i5 = i4 % 2;
            if (i5 != 0) {
                cls.isAssignableFrom(obj.getClass());
                ((Object) null).hashCode();
                throw null;
            } else if ((cls.isAssignableFrom(obj.getClass()) ? 0 : 1) == 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * The size check guards only against positions that are too large; a negative i still reaches
     * list.get.
     */
    protected static List<Object> getList(List<Object> list, int i) {
        List list2 = new ArrayList();
        if (list.size() > i) {
            int i2 = counter + 39;
            index = i2 % 128;
            if ((i2 % 2 != 0 ? 83 : 29) != 29) {
                isInstanceAt(list, i, List.class);
                ((Object) null).hashCode();
                throw null;
            }
            // Since isInstanceAt accepts null, a null element at i makes getTyped return null, and
            // getList returns that null instead of the empty list. From counter 1: i2 is 40, which
            // picks 29 and skips the first branch.
            if ((isInstanceAt(list, i, List.class) ? 6 : 34) == 6) {
                int i3 = index + 79;
                counter = i3 % 128;
                list2 = getTyped(list, i, List.class);
            }
        }
        return list2;
    }

    /**
     * Decodes an obfuscated string constant.
     */
    private static String decode(int i, String str, int[] iArr, String str2) {
        // Same mapping as the other readers, except that useFirstKey is tested first and selects
        // the byte branch: each byte, read in reverse, plus the offset indexes keyTable, and
        // keyOffset is then subtracted. The shared CipherState3 fields change inside the loop, so
        // the lock is held throughout.
        try {
            byte[] bArr = str2 != null ? str2.getBytes("") : null;
            char[] charArray = str != null ? str.toCharArray() : null;
            synchronized (CipherState3.lock) {
                char[] cArr = keyTable;
                int i3 = keyOffset;
                if (useFirstKey) {
                    CipherState3.length = bArr.length;
                    char[] cArr2 = new char[CipherState3.length];
                    CipherState3.index = 0;
                    while (CipherState3.index < CipherState3.length) {
                        cArr2[CipherState3.index] = (char) (cArr[bArr[(CipherState3.length - 1) - CipherState3.index] + i] - i3);
                        CipherState3.index++;
                    }
                    return new String(cArr2);
                } else if (useSecondKey) {
                    CipherState3.length = charArray.length;
                    char[] cArr3 = new char[CipherState3.length];
                    CipherState3.index = 0;
                    while (CipherState3.index < CipherState3.length) {
                        cArr3[CipherState3.index] = (char) (cArr[charArray[(CipherState3.length - 1) - CipherState3.index] - i] - i3);
                        CipherState3.index++;
                    }
                    return new String(cArr3);
                } else {
                    CipherState3.length = iArr.length;
                    char[] cArr4 = new char[CipherState3.length];
                    CipherState3.index = 0;
                    while (CipherState3.index < CipherState3.length) {
                        cArr4[CipherState3.index] = (char) (cArr[iArr[(CipherState3.length - 1) - CipherState3.index] - i] - i3);
                        CipherState3.index++;
                    }
                    return new String(cArr4);
                }
            }
        } catch (Throwable th) {
            // Checked exceptions such as one from getBytes pass through unwrapped.
            throw sneakyThrow(th);
        }
    }

    /**
     * Rethrows the given throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets any Throwable escape without a throws clause.
        throw (T) thrown;
    }
}
