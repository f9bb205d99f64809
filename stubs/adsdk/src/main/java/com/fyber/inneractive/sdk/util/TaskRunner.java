/* Stand-in for the ad SDK core's background task runner (the core is not in this repository). */
package com.fyber.inneractive.sdk.util;

public final class TaskRunner {
    private TaskRunner() {}

    public static void execute(ImageDownloadTask task, Void[] params) {
        task.start();
    }
}
