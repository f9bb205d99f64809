/*
 * Stand-in for the ad SDK core's fullscreen renderer type, rendered by InneractiveFullscreenAdActivity
 * into the activity's layout.
 */
package com.fyber.inneractive.sdk.fullscreen;

import android.view.ViewGroup;

import com.fyber.inneractive.sdk.external.InneractiveAdRenderer;

public interface FullscreenRenderer extends InneractiveAdRenderer {
    boolean isRendererReady();

    void renderAd(ActivityCallback callback);

    /** The activity is going: stop and hand the renderer back. */
    void release();

    void accept(Visitor visitor);

    /** What the hosting activity offers the renderer. */
    interface ActivityCallback {
        ViewGroup getLayout();

        void onClosedByAd(boolean closedByAd);

        boolean wasDismissedByUser();

        void destroy();
    }

    /** Visits a renderer by its own type (the kit's renderer is typed here as R). */
    interface Visitor<R> {
        void visit(R renderer);
    }
}
