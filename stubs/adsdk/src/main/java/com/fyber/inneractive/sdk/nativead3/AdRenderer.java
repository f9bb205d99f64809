/*
 * Stand-in for the ad SDK core's base renderer: it takes the spot's content and its unit
 * controller's events listener, tells the listener of impressions and clicks, and opens URLs
 * through UrlOpener.
 */
package com.fyber.inneractive.sdk.nativead3;

import android.content.Context;

import com.fyber.inneractive.sdk.external.InneractiveAdRenderer;
import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveUnitController;
import com.fyber.inneractive.sdk.util.IAlog;
import com.fyber.inneractive.sdk.util.UrlOpener;

public abstract class AdRenderer<C, L extends InneractiveUnitController.EventsListener> implements InneractiveAdRenderer {
    protected InneractiveAdSpot adSpot;
    protected C adContent;
    protected L eventsListener;

    @SuppressWarnings("unchecked")
    public void initialize(InneractiveAdSpot adSpot) {
        this.adSpot = adSpot;
        this.adContent = (C) adSpot.getAdContent();
        InneractiveUnitController unitController = adSpot.getSelectedUnitController();
        if (unitController instanceof BaseUnitController) {
            eventsListener = (L) ((BaseUnitController<?>) unitController).getEventsListener();
        }
    }

    protected void notifyImpression() {
        if (eventsListener != null) {
            eventsListener.onAdImpression(adSpot);
        }
    }

    protected void notifyAdClicked(int openResult, String link) {
        IAlog.debug(IAlog.prefix(this) + "ad clicked, opened " + link + " (" + openResult + ")");
        if (eventsListener != null) {
            eventsListener.onAdClicked(adSpot);
        }
    }

    protected void notifyOpenFailed() {
        IAlog.error(IAlog.prefix(this) + "could not open the ad's url");
    }

    protected boolean openUrl(Context context, String url) {
        return UrlOpener.open(context, url) != UrlOpener.OpenResult.FAILURE;
    }

    protected boolean handleUrl(Context context, String url) {
        return openUrl(context, url);
    }

    /** A renderer that could not hand on its URL is done. */
    protected void releaseRenderer() {
        destroy();
    }

    @Override
    public void destroy() {
        adSpot = null;
        adContent = null;
        eventsListener = null;
    }
}
