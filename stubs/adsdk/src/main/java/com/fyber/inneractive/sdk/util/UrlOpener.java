/*
 * Stand-in for the ad SDK core's URL opener: hands a URL to the app that views it (a browser, a
 * store), as an ACTION_VIEW intent. A URL that no installed app takes is not opened.
 */
package com.fyber.inneractive.sdk.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public final class UrlOpener {
    public static final class OpenResult {
        public static final int SUCCESS = 0;
        public static final int FAILURE = 1;
    }

    private UrlOpener() {}

    public static int open(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url) || Uri.parse(url).getScheme() == null) {
            return OpenResult.FAILURE;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (context.getPackageManager().queryIntentActivities(intent, 0).isEmpty()) {
            IAlog.debug("UrlOpener: no app opens " + url);
            return OpenResult.FAILURE;
        }
        try {
            context.startActivity(intent);
            return OpenResult.SUCCESS;
        } catch (ActivityNotFoundException e) {
            return OpenResult.FAILURE;
        }
    }
}
