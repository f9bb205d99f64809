/*
 * Stand-in for the ad SDK core's logger (the core is not in this repository). The kit calls it
 * under several names: debug/d/b, error/e, verbose, warning, and prefix/logPrefix/a for a
 * "[ClassName] " prefix. Everything goes to android.util.Log under one tag.
 */
package com.fyber.inneractive.sdk.util;

import android.os.SystemClock;
import android.util.Log;

public final class IAlog {
    private static final String TAG = "Inneractive";

    private IAlog() {}

    public static void debug(String message) { Log.d(TAG, message); }
    public static void d(String message) { debug(message); }
    public static void b(String message) { debug(message); }
    public static void verbose(String message) { Log.v(TAG, message); }
    public static void warning(String message) { Log.w(TAG, message); }
    public static void error(String message) { Log.e(TAG, message); }
    public static void e(String message) { error(message); }

    public static String prefix(Object object) {
        return object == null ? "" : "[" + object.getClass().getSimpleName() + "] ";
    }
    public static String logPrefix(Object object) { return prefix(object); }
    public static String a(Object object) { return prefix(object); }

    /** Logs how long a step took, from its creation to end(). */
    public static final class Profiler {
        private final String tag;
        private final String step;
        private final long start = SystemClock.elapsedRealtime();

        public Profiler(String tag, String step) {
            this.tag = tag;
            this.step = step;
        }

        public void end() {
            debug(tag + ": " + step + " took " + (SystemClock.elapsedRealtime() - start) + " ms");
        }
    }
}
