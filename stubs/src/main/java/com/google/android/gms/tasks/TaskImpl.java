// Stand-in for Play services' task implementation. Listeners added after completion run at once;
// the others run on completion, on the main thread.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike Play services, late listeners run inline on the caller's thread, main-thread completion
 * notifies inline, and a failed getResult throws IllegalStateException, not
 * RuntimeExecutionException.
 */
public final class TaskImpl extends Task {
    private final List<OnCompleteListener> listeners = new ArrayList<>();
    private boolean done;
    private Object result;
    private Exception error;

    public void addOnCompleteListener(OnCompleteListener listener) {
        synchronized (this) {
            if (!done) {
                listeners.add(listener);
                return;
            }
        }
        listener.onComplete(this);
    }

    /** Completes once; later calls are ignored. */
    public void complete(Object value, Exception failure) {
        List<OnCompleteListener> toRun;
        synchronized (this) {
            if (done) {
                return;
            }
            done = true;
            result = value;
            error = failure;
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        Runnable notify = () -> {
            for (OnCompleteListener listener : toRun) {
                listener.onComplete(this);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            notify.run();
        } else {
            new Handler(Looper.getMainLooper()).post(notify);
        }
    }

    @Override
    public synchronized boolean isSuccessful() {
        return done && error == null;
    }

    @Override
    public synchronized Object getResult() {
        if (!done) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (error != null) {
            throw new IllegalStateException("Task failed", error);
        }
        return result;
    }

    @Override
    public synchronized Exception getException() {
        return error;
    }
}
