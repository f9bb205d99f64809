/*
 * Stand-in for the ad SDK core's fullscreen video renderer type.
 */
package com.fyber.inneractive.sdk.video.renderer;

public interface VideoRenderer {
    boolean isReady();

    void setMuted(boolean muted);

    void setListener(VideoRendererListener listener);

    void setPlaying(boolean playing);

    void destroy();
}
