// Stand-in for Crashlytics' Utils: only its shared task-continuation executor.
package com.google.firebase.crashlytics.internal.common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Utils {
    /**
     * A cached pool, whereas Crashlytics uses one single-thread executor here.
     */
    public static final ExecutorService TASK_CONTINUATION_EXECUTOR_SERVICE = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "crashlytics-continuation");
        thread.setDaemon(true);
        return thread;
    });

    private Utils() {
    }
}
