/*
 * Stores one VideoContentListener and one renderer, and each setter replaces the previous value.
 * onCompleted and onPlayerError forward to the listener only when one is set. Events that arrive
 * before setEventsListener, or after it is given null, are dropped without error.
 */
package com.fyber.inneractive.sdk.external;

/**
 * Content controller of a native video ad. The publisher adds it to the unit controller and sets a
 * VideoContentListener on it to hear of the video's completion and errors.
 */
public class InneractiveNativeVideoContentController implements InneractiveContentController {

    /**
     * A renderer whose video this controller follows.
     */
    public interface Renderer {
    }

    private VideoContentListener eventsListener;
    private Renderer controlledRenderer;

    public void setEventsListener(VideoContentListener listener) {
        this.eventsListener = listener;
    }

    public VideoContentListener getEventsListener() {
        return eventsListener;
    }

    /**
     * The video's controls are drawn over the video, not outside it.
     */
    public boolean isOverlayOutside() {
        // Always false, whatever renderer or listener is set.
        return false;
    }

    public void setControlledRenderer(Renderer renderer) {
        this.controlledRenderer = renderer;
    }

    /**
     * Reads the field at call time, so a listener set after construction still hears completion.
     */
    public void onCompleted() {
        if (eventsListener != null) {
            eventsListener.onCompleted();
        }
    }

    public void onPlayerError() {
        if (eventsListener != null) {
            eventsListener.onPlayerError();
        }
    }
}
