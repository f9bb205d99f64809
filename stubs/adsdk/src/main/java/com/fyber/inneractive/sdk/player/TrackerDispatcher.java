/* Stand-in for the ad SDK core's video tracker dispatcher (the core is not in this repository): fires the VAST tracking URLs of events; holds the player's last frame. */
package com.fyber.inneractive.sdk.player;

import android.graphics.Bitmap;

import com.fyber.inneractive.sdk.network.TrackerSender;
import com.fyber.inneractive.sdk.response.TrackingEvents;
import com.fyber.inneractive.sdk.response.VastData;
import com.fyber.inneractive.sdk.view.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TrackerDispatcher {
    private final VastData vastData;
    private ImageLoader.Callback listener;
    public Bitmap lastFrame;

    public TrackerDispatcher(VastData vastData) {
        this.vastData = vastData;
    }

    public void setListener(ImageLoader.Callback listener) {
        this.listener = listener;
    }

    public void dispatch(TrackingEvents.Type... types) {
        if (vastData == null) {
            return;
        }
        List<String> urls = new ArrayList<>();
        for (TrackingEvents.Type type : types) {
            urls.addAll(vastData.getTrackers(type.name()));
        }
        if (!urls.isEmpty()) {
            new TrackerSender(false).send(urls);
        }
    }
}
