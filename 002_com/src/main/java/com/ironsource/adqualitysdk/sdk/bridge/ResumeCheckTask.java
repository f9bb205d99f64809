/*
 * A delayed check that ActivityPauseMonitor posts on a pause; when it runs, it marks the owner as
 * awaiting a resume and tells the owner's listener, if any, through onResumeDelayed.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;

final class ResumeCheckTask extends ActionTask {
    private ActivityPauseMonitor owner;
    private Activity activity;

    ResumeCheckTask(ActivityPauseMonitor owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void execute() {
        owner.resumePending = true;
        if (owner.listener != null) {
            owner.listener.onResumeDelayed(activity);
        }
    }
}
