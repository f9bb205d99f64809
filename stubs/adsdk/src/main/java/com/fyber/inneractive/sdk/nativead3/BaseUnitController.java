/*
 * Stand-in for the ad SDK core's base unit controller: it belongs to one spot (held weakly), keeps
 * the publisher's events listener and the content controllers the publisher adds, and selects one.
 */
package com.fyber.inneractive.sdk.nativead3;

import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveContentController;
import com.fyber.inneractive.sdk.external.InneractiveUnitController;
import com.fyber.inneractive.sdk.util.IAlog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseUnitController<L extends InneractiveUnitController.EventsListener> implements InneractiveUnitController {
    protected WeakReference<InneractiveAdSpot> mAdSpot = new WeakReference<>(null);
    protected InneractiveContentController mSelectedContentController;
    protected L eventsListener;
    private final List<InneractiveContentController> contentControllers = new ArrayList<>();

    public void setAdSpot(InneractiveAdSpot adSpot) {
        mAdSpot = new WeakReference<>(adSpot);
    }

    public void setEventsListener(L listener) {
        eventsListener = listener;
    }

    public L getEventsListener() {
        return eventsListener;
    }

    public void addContentController(InneractiveContentController controller) {
        contentControllers.add(controller);
    }

    /** Selects the first content controller added, if none is selected yet. */
    protected void selectContentController() {
        if (mSelectedContentController == null && !contentControllers.isEmpty()) {
            mSelectedContentController = contentControllers.get(0);
        }
    }

    protected String logPrefix() {
        return IAlog.prefix(this);
    }

    public void destroy() {
        contentControllers.clear();
        mSelectedContentController = null;
        eventsListener = null;
    }
}
