/*
 * Keeps process-wide settings in static fields and sends log output to Android's log under one
 * tag. Debug messages are written only while the debug flag is set, but warnings and errors always
 * are. getHoustonUrl swaps the server host when a system property names another one.
 */
package com.calranor.orion.monetisationcore;

import android.util.Log;

/**
 * Logging and the settings that native code sets through Monetisation: the debug flag and the
 * Houston server environment (Monetisation.HOUSTON_PROD, HOUSTON_DEV or HOUSTON_UAT).
 */
public class Utils
{
    private static final String TAG = "Monetisation";

    private static boolean enableDebug = false;
    private static int houstonEnv = Monetisation.HOUSTON_PROD;

    public static void setEnableDebug(boolean isDebugEnabled)
    {
        enableDebug = isDebugEnabled;
    }

    public static void setHoustonEnv(int env)
    {
        houstonEnv = env;
    }

    public static int getHoustonEnv()
    {
        return houstonEnv;
    }

    /**
     * System property that points the game server (Houston) at another scheme and host, e.g.
     * http://localhost:8090, for runs and tests. Unset, the fixed hosts are used.
     */
    public static final String HOUSTON_HOST_PROPERTY = "houston.host";

    public static String getHoustonUrl(String url)
    {
        String host = System.getProperty(HOUSTON_HOST_PROPERTY);
        return (host == null || host.isEmpty()) ? url : url.replaceFirst("^https://[^/]+", host);
    }

    public static void Log(String message)
    {
        if (enableDebug)
            Log.d(TAG, message);
    }

    public static void LogWarning(String message)
    {
        Log.w(TAG, message);
    }

    public static void LogError(String message)
    {
        Log.e(TAG, message);
    }
}
