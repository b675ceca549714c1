// Stand-in for Play Core's request-finished listener (kind 1): drops the request from its connection.
package com.google.android.play.core.review.internal;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class RequestFinishedListener implements OnCompleteListener {
    private final ServiceConnectionManager connection;
    private final TaskCompletionSource source;
    private final int kind;

    public RequestFinishedListener(ServiceConnectionManager connection, TaskCompletionSource source, int kind) {
        this.connection = connection;
        this.source = source;
        this.kind = kind;
    }

    @Override
    public void onComplete(Task task) {
        if (kind != 1) {
            return;
        }
        synchronized (connection.lock) {
            connection.pendingRequests.remove(source);
            connection.userCount.decrementAndGet();
        }
    }
}
