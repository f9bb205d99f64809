/*
 * Stand-in for the ad SDK core's unit controller type (the core is not in this repository); the
 * spot hands itself to the controllers added to it. EventsListener is the publisher's listener
 * that every unit controller reports to; a kit adds its own events to it.
 */
package com.fyber.inneractive.sdk.external;

public interface InneractiveUnitController {
    void setAdSpot(InneractiveAdSpot adSpot);

    InneractiveContentController getSelectedContentController();

    interface EventsListener {
        void onAdImpression(InneractiveAdSpot adSpot);

        void onAdClicked(InneractiveAdSpot adSpot);
    }
}
