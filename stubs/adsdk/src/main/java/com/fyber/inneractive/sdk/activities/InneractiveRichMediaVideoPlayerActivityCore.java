/*
 * Stand-in for the ad SDK core's rich media player activity: here the rich media URL is handed to
 * the app that views it.
 */
package com.fyber.inneractive.sdk.activities;

import android.content.Context;

import com.fyber.inneractive.sdk.util.UrlOpener;

public final class InneractiveRichMediaVideoPlayerActivityCore {
    private InneractiveRichMediaVideoPlayerActivityCore() {}

    public static void startRichMediaIntent(Context context, String url) {
        UrlOpener.open(context, url);
    }
}
