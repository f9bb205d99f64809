/* Stand-in for the ad SDK core's video content (the core is not in this repository): the video ad and the dispatcher of its tracking events. */
package com.fyber.inneractive.sdk.nativead3;

import com.fyber.inneractive.sdk.nativead2.AdBase;
import com.fyber.inneractive.sdk.player.TrackerDispatcher;

public class VideoAdContent {
    public AdBase videoAd;
    public TrackerDispatcher trackerDispatcher;

    public VideoAdContent(AdBase videoAd) {
        this.videoAd = videoAd;
        this.trackerDispatcher = new TrackerDispatcher(videoAd.vastData);
    }

    public String getClickThroughUrl() {
        return videoAd == null ? null : videoAd.getClickThroughUrl();
    }

    public void destroy() {
        trackerDispatcher = null;
        videoAd = null;
    }
}
