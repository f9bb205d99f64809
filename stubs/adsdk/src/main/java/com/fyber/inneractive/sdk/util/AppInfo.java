/* Stand-in for the ad SDK core's app info (the core is not in this repository); InneractiveAdManager.initialize gives it the app's context. */
package com.fyber.inneractive.sdk.util;

import android.content.Context;

public final class AppInfo {
    private static Context appContext;

    private AppInfo() {}

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static String getPackageName() {
        return appContext == null ? null : appContext.getPackageName();
    }
}
