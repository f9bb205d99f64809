/*
 * Stand-in for the ad SDK core's visibility base: keeps the ad view's visible fraction (0 to 1,
 * from VisibilityTracker) and runs the impression timer, which calls reportImpression once the
 * view has stayed visible for IMPRESSION_DELAY_MS.
 */
package com.fyber.inneractive.sdk.view.controller;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class VisibilityController {
    public static final long IMPRESSION_DELAY_MS = 1000;

    protected float visibleFraction;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timer = new Runnable() {
        @Override
        public void run() {
            timerRunning = false;
            if (getAdView() != null) {
                reportImpression();
            }
        }
    };
    private boolean timerRunning;

    protected abstract View getAdView();

    protected abstract void reportImpression();

    public abstract void onVisibilityChanged(float visibleFraction, Rect visibleRect);

    /** True while the ad view is there and partly visible. */
    public boolean isActive() {
        return getAdView() != null && visibleFraction > 0;
    }

    /** Stores the new fraction; true when it changed. */
    protected boolean updateVisibility(float fraction, Rect visibleRect) {
        if (fraction == visibleFraction) {
            return false;
        }
        visibleFraction = fraction;
        return true;
    }

    protected void startVisibilityTimer() {
        if (!timerRunning) {
            timerRunning = true;
            handler.postDelayed(timer, IMPRESSION_DELAY_MS);
        }
    }

    protected void stopVisibilityTimer() {
        handler.removeCallbacks(timer);
        timerRunning = false;
    }
}
