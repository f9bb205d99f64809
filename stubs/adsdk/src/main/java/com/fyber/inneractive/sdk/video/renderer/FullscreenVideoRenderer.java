/*
 * Stand-in for the ad SDK core's fullscreen video renderer (no media is decoded): playback starts
 * when its view is shown in a window and stops on setPlaying(false) or destroy; a click on the
 * view opens the click-through when there is one.
 */
package com.fyber.inneractive.sdk.video.renderer;

import android.view.View;

import com.fyber.inneractive.sdk.config.UnitConfig;
import com.fyber.inneractive.sdk.nativead2.AdBase;
import com.fyber.inneractive.sdk.video.view.VideoAdView;

public class FullscreenVideoRenderer implements VideoRenderer {
    private VideoAdView view;
    private VideoRendererListener listener;
    private boolean muted;
    private boolean playing;

    public FullscreenVideoRenderer(AdBase videoAd, VideoAdView view, UnitConfig config, final boolean hasClickThrough,
            boolean fullscreen, boolean overlayOutside, Object playerOptions) {
        this.view = view;
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) {
                    listener.onAdViewShown();
                }
                setPlaying(true);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                setPlaying(false);
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasClickThrough && listener != null) {
                    listener.openClickThrough();
                }
            }
        });
    }

    @Override
    public boolean isReady() {
        return view != null;
    }

    @Override
    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    @Override
    public void setListener(VideoRendererListener listener) {
        this.listener = listener;
    }

    @Override
    public void setPlaying(boolean play) {
        if (play == playing || view == null) {
            return;
        }
        playing = play;
        if (listener != null) {
            if (play) {
                listener.onPlaybackStarted();
            } else {
                listener.onPlaybackPaused();
            }
        }
    }

    @Override
    public void destroy() {
        setPlaying(false);
        listener = null;
        view = null;
    }
}
