/*
 * Stand-in for the ad SDK core's inline video player (no media is decoded): it plays while its
 * view is visible once prepared, pauses when hidden and resumes when shown again, stops for good
 * on stop(), reports the video impression once it is allowed, and passes clicks on a clickable
 * video to its listener.
 */
package com.fyber.inneractive.sdk.player.controller;

import android.graphics.Bitmap;
import android.view.View;

import com.fyber.inneractive.sdk.config.UnitConfig;
import com.fyber.inneractive.sdk.player.TrackerDispatcher;
import com.fyber.inneractive.sdk.player.view.VideoView;
import com.fyber.inneractive.sdk.view.controller.VideoPlayerView;
import com.fyber.inneractive.sdk.view.controller.VideoUIController;
import com.fyber.inneractive.sdk.view.controller.VideoUIListener;

public class VideoPlayer implements VideoUIController {
    private final VideoView view;
    private VideoPlayerView.Listener listener;
    private Bitmap lastFrame;
    private Bitmap image;
    private boolean imageAvailable;
    private boolean muted;
    private boolean prepared;
    private boolean playing;
    private boolean paused;
    private boolean stopped;
    private boolean impressionSent;

    public VideoPlayer(TrackerDispatcher dispatcher, VideoView view, UnitConfig config, boolean clickable, boolean overlayOutside) {
        this.view = view;
        if (clickable) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onVideoClicked();
                    }
                }
            });
        }
    }

    @Override public void setMuted(boolean muted) { this.muted = muted; }

    @Override public void setLastFrame(Bitmap lastFrame) { this.lastFrame = lastFrame; }

    @Override public void setListener(VideoPlayerView.Listener listener) { this.listener = listener; }

    @Override public void setUIListener(VideoUIListener listener) {}

    @Override
    public void prepare() {
        prepared = true;
        updateView();
    }

    @Override
    public void play(int positionMillis) {
        if (prepared && !playing) {
            playing = true;
            stopped = false;
            if (listener != null && paused) {
                listener.onPlaybackResumed();
            } else if (listener != null) {
                listener.onPlaybackStarted();
            }
            paused = false;
        }
    }

    @Override
    public void pause() {
        if (playing) {
            playing = false;
            paused = true;
            if (listener != null) {
                listener.onPlaybackPaused();
            }
        }
    }

    @Override
    public void stop() {
        playing = false;
        paused = false;
        stopped = true;
        updateView();
    }

    @Override
    public void destroy() {
        stop();
        prepared = false;
        listener = null;
        view.setOnClickListener(null);
    }

    @Override
    public void setImpressionReady(boolean ready) {
        if (ready && prepared && !impressionSent && listener != null) {
            impressionSent = true;
            listener.onVideoImpression();
        }
    }

    @Override
    public void updateVideoVisibility(float visibleFraction) {
        if (visibleFraction > 0 && !stopped) {
            play(0);
        } else if (visibleFraction == 0) {
            pause();
        }
    }

    @Override public void setImage(Bitmap image) { this.image = image; imageAvailable = true; }

    @Override public void setImageAvailable(boolean available) { imageAvailable = available; }

    /** Shows the end image while stopped, if there is one, else the last frame. */
    @Override
    public void updateView() {
        view.showStill(stopped && imageAvailable && image != null ? image : lastFrame);
    }

    @Override
    public void onRebind(boolean autoPlay) {
        if (autoPlay) {
            stopped = false;
            play(0);
        }
        updateView();
    }
}
