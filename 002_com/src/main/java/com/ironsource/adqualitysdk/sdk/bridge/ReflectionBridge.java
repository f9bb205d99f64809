/*
 * Reaches a class and its methods through reflection, using names that decryptString produces at
 * run time. loadTargetClass resolves the class, and createInstance calls a static method on it
 * with a Context. registerReceiver and unregisterReceiver call instance methods on the object they
 * are given, forwarding a BroadcastReceiver and, for registration, an IntentFilter. Every method
 * reads and advances the shared static counter and state fields modulo 128, and their parity picks
 * the branch. IllegalAccessException and InvocationTargetException are swallowed and give null or
 * a silent return.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

public final class ReflectionBridge {
    /**
     * Mixed into every decoded character, so changing it changes every name this class resolves.
     */
    private static long seed = 5647059625247885565L;
    private static int counter = 1;
    private static int state;

    // XOR-decodes the given characters with the seed, the index and the supplied key.
    private static String decryptString(String str, int key) {
        char[] stringToCharArray = (char[]) (str != null ? str.toCharArray() : str);
        // The lock guards the shared key and index fields in XorDecoderState, which the loop uses
        // as its working variables, so concurrent calls do not overwrite each other's position.
        synchronized (XorDecoderState.lock) {
            XorDecoderState.key = key;
            char[] result = new char[stringToCharArray.length];
            XorDecoderState.index = 0;
            while (XorDecoderState.index < stringToCharArray.length) {
                // The XOR with the long seed widens the result, and the char cast keeps its low 16
                // bits. At index 0 the index*key term is 0, so the first char is XORed only with
                // the seed.
                result[XorDecoderState.index] = (char) (stringToCharArray[XorDecoderState.index] ^ XorDecoderState.index * XorDecoderState.key ^ seed);
                XorDecoderState.index += 1;
            }
            return new String(result);
        }
    }

    public static Object createInstance(Context context) {
        int step = counter + 95;
        state = step % 128;
        // An odd step selects 16 and an even step selects 74. For example, counter 1 gives step
        // 96, which is even, so the branch is 74 and the lookup at the next return runs.
        int branch = step % 2 != 0 ? 16 : 74;
        try {
            if (branch != 16) {
                // Color.red(0) is 0, so the key is 4583. The static method is found by name for a
                // Context argument list and invoked with a null receiver.
                return ReflectionHelper.getClassMethod(loadTargetClass(), decryptString("", Color.red(0) + 4583).intern(), Arrays.asList(new Object[]{context})).invoke(null, context);
            }
            Class targetClass = loadTargetClass();
            String methodName = decryptString("", 30547 % Color.red(0)).intern();
            Object[] lookupArgs = new Object[1];
            lookupArgs[1] = context;
            Method method = ReflectionHelper.getClassMethod(targetClass, methodName, Arrays.asList(lookupArgs));
            Object[] invokeArgs = new Object[1];
            invokeArgs[1] = context;
            return method.invoke(null, invokeArgs);
        } catch (IllegalAccessException | InvocationTargetException ignored) {
            int next = counter + 3;
            state = next % 128;
            return null;
        }
    }

    public static void registerReceiver(Object appQualitySdk, BroadcastReceiver receiver, IntentFilter filter) {
        int step = state + 45;
        counter = step % 128;
        try {
            // ViewConfiguration.getPressedStateDuration() >> 16 is 0 for any duration below 65536
            // ms, which makes the key 57637.
            String methodName = decryptString("", (ViewConfiguration.getPressedStateDuration() >> 16) + 57637).intern();
            Object[] args = new Object[2];
            args[0] = receiver;
            args[1] = filter;
            ReflectionHelper.getObjectMethod(appQualitySdk, methodName, Arrays.asList(args)).invoke(appQualitySdk, receiver, filter);
        } catch (IllegalAccessException | InvocationTargetException ignored) {
            return;
        }
        int next = counter + 99;
        state = next % 128;
        if (next % 2 == 0) {
            return;
        }
        try {
            int unused = 44 / 0;
            return;
        } catch (Throwable th) {
            throw th;
        }
    }

    public static void unregisterReceiver(Object appQualitySdk, BroadcastReceiver receiver) {
        int step = counter + 43;
        state = step % 128;
        try {
            // Process.getThreadPriority returns a value from -20 to 19, so adding 20 and shifting
            // right by 6 always gives 0, and the key is 27143.
            ReflectionHelper.getObjectMethod(appQualitySdk, decryptString("", (android.os.Process.getThreadPriority(0) + 20 >> 6) + 27143).intern(), Arrays.asList(new Object[]{receiver})).invoke(appQualitySdk, receiver);
        } catch (IllegalAccessException | InvocationTargetException ignored) {
            return;
        }
        int next = counter + 47;
        state = next % 128;
    }

    public static Class loadTargetClass() {
        int step = state + 7;
        counter = step % 128;
        // MotionEvent.axisFromString returns -1 for a name it does not know, so the key here is
        // 62921.
        Class targetClass = ReflectionHelper.findClass(decryptString("", 62920 - MotionEvent.axisFromString("")).intern(), false);
        int next = counter + 55;
        state = next % 128;
        if (next % 2 == 0) {
            return targetClass;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }
}
