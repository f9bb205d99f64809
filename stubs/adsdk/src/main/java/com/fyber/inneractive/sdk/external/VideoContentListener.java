/*
 * Stand-in for the ad SDK core's video progress listener, set by the publisher on a video content
 * controller.
 */
package com.fyber.inneractive.sdk.external;

public interface VideoContentListener {
    void onProgress(int positionMillis, int durationMillis);

    void onCompleted();

    void onPlayerError();
}
