/*
 * Stand-in for the ad SDK core's fullscreen video renderer listener.
 */
package com.fyber.inneractive.sdk.video.renderer;

import android.view.View;

import com.fyber.inneractive.sdk.config.enums.Orientation;

public interface VideoRendererListener {
    void onPlaybackStarted();

    void onPlaybackPaused();

    void onPlaybackResumed();

    boolean openClickThrough();

    boolean isUrlHandled(String url);

    boolean openUrl(String url);

    void onAdClosed();

    void onVideoProgress(int positionMillis, int durationMillis);

    void onVideoCompleted();

    void onVideoError();

    void onBufferingStarted();

    void openRichMedia(View view, String url);

    void onAdDismissed();

    void onAdViewShown();

    void onOrientationPropertiesChanged(boolean allowOrientationChange, Orientation orientation);
}
