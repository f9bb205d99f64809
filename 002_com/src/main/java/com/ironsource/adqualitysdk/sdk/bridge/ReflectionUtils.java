package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

public final class ReflectionUtils extends TypedListReader {
    private static int guardA;
    private static int guardB = 1;
    private static char[] names = {};

    public static Object createObject(EvalContext evalContext, List<Object> list) {
        Class cls = getTyped(list, 0, Class.class);
        List<Object> arguments = new ArrayList<>();
        if (list.size() > 1) {
            int i3 = guardA + 51;
            guardB = i3 % 128;
            arguments = getTyped(list, 1, List.class);
        }
        List<Class<?>> parameterTypes;
        if (list.size() > 2) {
            int i5 = guardB + 115;
            guardA = i5 % 128;
            parameterTypes = getTyped(list, 2, List.class);
        } else {
            parameterTypes = null;
        }
        Object instance;
        try {
            if (parameterTypes != null) {
                Class[] typeArray = new Class[parameterTypes.size()];
                parameterTypes.toArray(typeArray);
                return MethodUtils.invokeWithTypes(cls, arguments, typeArray);
            }
            instance = MethodUtils.createInstance(cls, arguments);
        } catch (Exception e) {
            ErrorLogger.log(evalContext.getConfig().getTag(), decodeName("", true, new int[]{}).intern() + cls.getName() + decodeName("", false, new int[]{}).intern() + arguments + (parameterTypes != null ? decodeName("", true, new int[]{}).intern() + parameterTypes : ""), e);
            return null;
        }
        int i4 = guardB + 69;
        guardA = i4 % 128;
        if (i4 % 2 == 0) {
            return instance;
        }
        throw null;
    }

    public static char toChar(List<Object> list) {
        int i = guardA + 125;
        guardB = i % 128;
        char value = (char) getTyped(list, 0, Number.class).intValue();
        int i3 = guardA + 7;
        guardB = i3 % 128;
        if (i3 % 2 != 0) {
            return value;
        }
        try {
            int i4 = 19 / 0;
            return value;
        } catch (Exception e) {
            throw e;
        }
    }

    public static Class getArrayClass(List<Object> list) {
        Class<?> cls;
        int i = guardA + 91;
        guardB = i % 128;
        if (i % 2 != 0) {
            cls = Array.newInstance(getTyped(list, 0, Class.class), 0).getClass();
        } else {
            cls = Array.newInstance(getTyped(list, 0, Class.class), 1).getClass();
        }
        int i2 = guardA + 119;
        guardB = i2 % 128;
        if (!(i2 % 2 == 0)) {
            return cls;
        }
        throw null;
    }

    public static boolean methodExists(List<Object> list) {
        int i2 = guardB + 11;
        guardA = i2 % 128;
        boolean found;
        if (i2 % 2 != 0) {
            found = MethodUtils.findMethod(getTyped(list, 0, Object.class), getTyped(list, 1, String.class), getTyped(list, 3, List.class)) != null;
        } else {
            found = MethodUtils.findMethod(getTyped(list, 0, Object.class), getTyped(list, 1, String.class), getTyped(list, 2, List.class)) != null;
        }
        if (found) {
            return true;
        }
        int i3 = guardB + 91;
        guardA = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 79 / 0;
            return false;
        }
        return false;
    }

    // Decodes a slice of the character table: optional bit expansion, rotation, reversal and offset
    private static String decodeName(String str, boolean z, int[] iArr) {
        try {
            byte[] bytes = str != null ? str.getBytes("") : null;
            String result;
            synchronized (ArrayDecoderState.lock) {
                int i = iArr[0];
                int i2 = iArr[1];
                int i3 = iArr[2];
                int i4 = iArr[3];
                char[] cArr2 = names;
                char[] cArr = new char[i2];
                System.arraycopy(cArr2, i, cArr, 0, i2);
                if (bytes != null) {
                    char[] cArr3 = new char[i2];
                    ArrayDecoderState.index = 0;
                    char c = '\u0000';
                    while (ArrayDecoderState.index < i2) {
                        if (bytes[ArrayDecoderState.index] == 1) {
                            cArr3[ArrayDecoderState.index] = (char) (((cArr[ArrayDecoderState.index] << 1) + 1) - c);
                        } else {
                            cArr3[ArrayDecoderState.index] = (char) ((cArr[ArrayDecoderState.index] << 1) - c);
                        }
                        c = cArr3[ArrayDecoderState.index];
                        ArrayDecoderState.index++;
                    }
                    cArr = cArr3;
                }
                if (i4 > 0) {
                    char[] cArr4 = new char[i2];
                    System.arraycopy(cArr, 0, cArr4, 0, i2);
                    int i6 = i2 - i4;
                    System.arraycopy(cArr4, 0, cArr, i6, i4);
                    System.arraycopy(cArr4, i4, cArr, 0, i6);
                }
                if (z) {
                    char[] cArr5 = new char[i2];
                    ArrayDecoderState.index = 0;
                    while (ArrayDecoderState.index < i2) {
                        cArr5[ArrayDecoderState.index] = cArr[(i2 - ArrayDecoderState.index) - 1];
                        ArrayDecoderState.index++;
                    }
                    cArr = cArr5;
                }
                if (i3 > 0) {
                    ArrayDecoderState.index = 0;
                    while (ArrayDecoderState.index < i2) {
                        cArr[ArrayDecoderState.index] = (char) (cArr[ArrayDecoderState.index] - iArr[2]);
                        ArrayDecoderState.index++;
                    }
                }
                result = new String(cArr);
            }
            return result;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
