/*
 * Stand-in for the ad SDK core's inline video view type (a View; player.view.VideoView is one).
 */
package com.fyber.inneractive.sdk.view.video;

public interface NativeVideoView {
    void release();

    boolean isVideoVisible();

    void refresh();
}
