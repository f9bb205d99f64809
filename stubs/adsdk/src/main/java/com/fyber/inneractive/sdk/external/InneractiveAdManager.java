/*
 * Stand-in for the ad SDK core's start (the core is not in this repository): initialize keeps the
 * app's context and sends the kit broadcast, which a kit's manifest receiver answers by
 * registering its parts.
 */
package com.fyber.inneractive.sdk.external;

import android.content.Context;
import android.content.Intent;

import com.fyber.inneractive.sdk.util.AppInfo;

public final class InneractiveAdManager {
    public static final String ACTION_KIT_INIT = "com.fyber.inneractive.sdk.action.KIT_INIT";

    private InneractiveAdManager() {}

    public static void initialize(Context context) {
        AppInfo.init(context);
        context.sendBroadcast(new Intent(ACTION_KIT_INIT).setPackage(context.getPackageName()));
    }
}
