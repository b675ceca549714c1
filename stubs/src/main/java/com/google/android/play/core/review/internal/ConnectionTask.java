// Stand-in for Play Core's connection task: runs a request unless its task already ended.
package com.google.android.play.core.review.internal;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class ConnectionTask implements Runnable {
    private final ServiceConnectionManager connection;
    private final TaskCompletionSource source;
    private final Runnable request;

    public ConnectionTask(ServiceConnectionManager connection, TaskCompletionSource source, Runnable request) {
        this.connection = connection;
        this.source = source;
        this.request = request;
    }

    @Override
    public void run() {
        synchronized (connection.lock) {
            if (!connection.pendingRequests.contains(source)) {
                return;
            }
        }
        request.run();
    }
}
