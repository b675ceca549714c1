// Stand-in for Play Core's service connection: pending requests (pendingRequests, under lock),
// users (userCount) and the thread requests run on (getHandler()).
package com.google.android.play.core.review.internal;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class ServiceConnectionManager {
    public final PlayCoreLogger logger;
    public final Context context;
    public final List<TaskCompletionSource> pendingRequests = new ArrayList<>();
    public final Object lock = new Object();
    public final AtomicInteger userCount = new AtomicInteger();
    private Handler handler;

    public ServiceConnectionManager(Context context, PlayCoreLogger logger) {
        this.context = context;
        this.logger = logger;
    }

    /**
     * This stub only starts a handler thread for requests; Play Core's manager also binds to the
     * Play Store service before running them.
     */
    public synchronized Handler getHandler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("PlayCore-" + logger.tag);
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }
}
