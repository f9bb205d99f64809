/*
 * Stand-in for the ad SDK core's visibility tracker: before each draw of a tracked view's window it
 * measures the visible fraction of the view (0 to 1) and tells the view's controller.
 */
package com.fyber.inneractive.sdk.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.fyber.inneractive.sdk.view.controller.VisibilityController;

import java.util.Map;
import java.util.WeakHashMap;

public final class VisibilityTracker {
    private static final VisibilityTracker INSTANCE = new VisibilityTracker();
    private final Map<View, ViewTreeObserver.OnPreDrawListener> tracked = new WeakHashMap<>();

    public static VisibilityTracker getInstance() {
        return INSTANCE;
    }

    public void track(final View view, final VisibilityController controller) {
        unregister(view);
        ViewTreeObserver.OnPreDrawListener listener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                Rect visible = new Rect();
                float area = (float) view.getWidth() * view.getHeight();
                float fraction = area > 0 && view.isShown() && view.getGlobalVisibleRect(visible)
                        ? visible.width() * visible.height() / area : 0f;
                controller.onVisibilityChanged(fraction, visible);
                return true;
            }
        };
        tracked.put(view, listener);
        view.getViewTreeObserver().addOnPreDrawListener(listener);
    }

    public void unregister(View view) {
        ViewTreeObserver.OnPreDrawListener listener = tracked.remove(view);
        if (listener != null) {
            view.getViewTreeObserver().removeOnPreDrawListener(listener);
        }
    }
}
