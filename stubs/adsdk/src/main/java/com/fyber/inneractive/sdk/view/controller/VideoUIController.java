/*
 * Stand-in for the ad SDK core's inline video controller type (VideoPlayer is the one there is).
 */
package com.fyber.inneractive.sdk.view.controller;

import android.graphics.Bitmap;

public interface VideoUIController {
    void setMuted(boolean muted);

    void setLastFrame(Bitmap lastFrame);

    void setListener(VideoPlayerView.Listener listener);

    void setUIListener(VideoUIListener listener);

    void prepare();

    void play(int positionMillis);

    void pause();

    void stop();

    void destroy();

    void setImpressionReady(boolean ready);

    void updateVideoVisibility(float visibleFraction);

    void setImage(Bitmap image);

    void setImageAvailable(boolean available);

    void updateView();

    void onRebind(boolean autoPlay);
}
