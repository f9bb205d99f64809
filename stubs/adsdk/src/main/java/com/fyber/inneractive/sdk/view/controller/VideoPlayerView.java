/*
 * Stand-in for the ad SDK core's video player view type; the kit implements its Listener.
 */
package com.fyber.inneractive.sdk.view.controller;

import android.view.View;

import com.fyber.inneractive.sdk.config.enums.Orientation;

public interface VideoPlayerView {
    interface Listener {
        void onPlaybackStarted();

        void onVideoImpression();

        void onPlaybackCompleted();

        boolean onVideoClicked();

        void onSizeChanged(int width, int height);

        boolean handleUrl(String url);

        boolean onUrlOpened(String url);

        void onPlaybackPaused();

        void onPlaybackResumed();

        void onPlaybackError();

        void openRichMedia(View view, String url);

        void onClickThrough();

        void setOrientationProperties(boolean allowOrientationChange, Orientation forceOrientation);

        void onPlaybackSkipped();
    }
}
