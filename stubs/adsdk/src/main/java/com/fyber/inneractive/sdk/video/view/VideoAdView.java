/*
 * Stand-in for the ad SDK core's fullscreen video view: a frame the renderer plays into (no video
 * is decoded here).
 */
package com.fyber.inneractive.sdk.video.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class VideoAdView extends FrameLayout {
    public VideoAdView(Context context) {
        super(context);
    }

    /** Empties the view and takes it out of its parent. */
    public void destroy() {
        setOnClickListener(null);
        removeAllViews();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
