/*
 * Keeps a process-wide list of views and tells registered listeners when views appear or
 * disappear. A scan callback is registered with ViewScanner whenever a listener is added and
 * unregistered once the last listener is removed. Each scan compares the views from
 * ListenerAttacher.collectViews with the tracked list, adds and announces new ones, then drops and
 * announces those no longer returned. A new listener is also replayed every currently tracked view
 * through a task passed to ThreadPoster.postDelayed.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ViewTracker
{
    private static ViewTracker instance;
    private List<View> trackedViews;
    private List<ViewListener> listeners;
    /**
     * Scratch list for scan: it starts as a copy of trackedViews and ends holding only the views
     * that vanished.
     */
    private List<View> pendingViews;
    private NativeHandler scanTask;
    
    private ViewTracker() {
        this.trackedViews = new ArrayList<View>();
        this.listeners = new ArrayList<ViewListener>();
        this.pendingViews = new ArrayList<View>();
        this.scanTask = new NativeHandler() {
            @Override
            public final void scan() {
                final List<View> collectViews = ListenerAttacher.collectViews();
                ViewTracker.this.pendingViews.clear();
                ViewTracker.this.pendingViews.addAll(ViewTracker.this.trackedViews);
                for (int i = 0; i < collectViews.size(); ++i) {
                    final View view = collectViews.get(i);
                    // Removing each reported view leaves only the missing ones. With tracked [A,
                    // B] and collected [B, C], pending ends as [A], C is added and announced, then
                    // A is dropped.
                    ViewTracker.this.pendingViews.remove(view);
                    // The contains check means a view reported twice in one scan is added and
                    // announced once.
                    if (!ViewTracker.this.trackedViews.contains(view)) {
                        ViewTracker.this.trackedViews.add(view);
                        ViewTracker.this.notifyViewAdded(view);
                    }
                }
                // Views no longer reported are dropped
                for (int j = 0; j < ViewTracker.this.pendingViews.size(); ++j) {
                    final View view2 = (View)ViewTracker.this.pendingViews.get(j);
                    ViewTracker.this.trackedViews.remove(view2);
                    ViewTracker.this.notifyViewRemoved(view2);
                }
                ViewTracker.this.pendingViews.clear();
            }
        };
    }
    
    /**
     * Lazy singleton; the method is synchronized on the class, so concurrent first calls create a
     * single instance.
     */
    public static synchronized ViewTracker getInstance() {
        if (ViewTracker.instance == null) {
            ViewTracker.instance = new ViewTracker();
        }
        return ViewTracker.instance;
    }
    
    public final void addListener(final ViewListener viewListener) {
        synchronized (this) {
            this.listeners.add(viewListener);
        }
        // Posted on every addListener call, not only when the first listener arrives.
        ThreadPoster.post(new RegisterScanTask(ViewScanner.getInstance(), this.scanTask));
        ThreadPoster.postDelayed(new ActionTask() {
            @Override
            public final void run() {
                for (final View view : ViewTracker.this.trackedViews) {
                    viewListener.onViewAdded(view);
                }
            }
        });
    }
    
    public final void removeListener(final ViewListener viewListener) {
        synchronized (this) {
            this.listeners.remove(viewListener);
            // Scanning stops only once the last listener is gone.
            if (this.listeners.size() == 0) {
                ThreadPoster.post(new UnregisterScanTask(ViewScanner.getInstance(), this.scanTask));
            }
        }
    }
    
    /**
     * Iterates under this tracker's lock, the same lock that guards listener changes, so the list
     * cannot change mid-loop.
     */
    private synchronized void notifyViewAdded(final View view) {
        final Iterator<ViewListener> iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onViewAdded(view);
        }
    }
    
    private synchronized void notifyViewRemoved(final View view) {
        final Iterator<ViewListener> iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onViewRemoved(view);
        }
    }
}
