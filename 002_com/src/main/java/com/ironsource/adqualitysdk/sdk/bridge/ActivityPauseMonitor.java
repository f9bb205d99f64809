/*
 * Turns activity lifecycle events into a delayed "back after a pause" signal for a listener. A
 * pause posts a ResumeCheckTask on a main-looper handler 500 ms later, and any other lifecycle
 * event cancels it. If the task gets to run, it raises resumePending and reports onResumeDelayed.
 * The next onActivityResumed then clears the flag and reports onResume.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public final class ActivityPauseMonitor {
    ActivityResumeListener listener;
    private Handler handler;
    private ActivityLifecycleCallbacks lifecycleCallbacks;
    /**
     * Set only by ResumeCheckTask and cleared on the next resume, so each completed check yields
     * at most one onResume.
     */
    boolean resumePending = false;

    /**
     * The ActivityPauseMonitor constructor
     *
     * @param resumeListener ActivityResumeListener
     */
    public ActivityPauseMonitor(ActivityResumeListener resumeListener) {
        listener = resumeListener;
        handler = new Handler(Looper.getMainLooper());
        lifecycleCallbacks = new ActivityLifecycleAdapter() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // The handler belongs to this instance, so passing null drops only this monitor's
                // pending checks.
                handler.removeCallbacksAndMessages(null);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                handler.removeCallbacksAndMessages(null);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Example: pause, then 500 ms with no other event, and the task sets the flag, so
                // the later resume reports onResume. A resume within 500 ms finds the flag false
                // and only cancels the check.
                if (resumePending) {
                    resumePending = false;
                    if (listener != null) {
                        listener.onResume(activity);
                    }
                }
                handler.removeCallbacksAndMessages(null);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // Earlier checks are not cancelled here; the next non-pause event clears them all.
                handler.postDelayed(new ResumeCheckTask(ActivityPauseMonitor.this, activity), 500);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                handler.removeCallbacksAndMessages(null);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                handler.removeCallbacksAndMessages(null);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                handler.removeCallbacksAndMessages(null);
            }
        };
        LifecycleRegistry.getInstance().register(lifecycleCallbacks);
    }

    /**
     * Dispose all resources and event listeners
     */
    public void dispose() {
        handler.removeCallbacksAndMessages(null);
        // After the first call the reference is null, so repeated calls only cancel pending
        // checks.
        if (lifecycleCallbacks != null) {
            LifecycleRegistry.getInstance().unregister(lifecycleCallbacks);
            lifecycleCallbacks = null;
        }
    }
}
