/*
 * Extends the unit controller's events listener with an expanded call and a collapsed call, each
 * naming its ad spot.
 */
package com.fyber.inneractive.sdk.external;

/**
 * The publisher's listener of a native ad unit: impressions and clicks, and the video ad's
 * fullscreen opening and closing.
 */
public interface InneractiveNativeAdEventsListener extends InneractiveUnitController.EventsListener {

    void onAdExpanded(InneractiveAdSpot adSpot);

    void onAdCollapsed(InneractiveAdSpot adSpot);
}
