// Stand-in for Play services' task implementation. Listeners added after completion run at once;
// the others run on completion, on the main thread.
package g6;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class y_2 extends i_2 {
    private final List<d_2> listeners = new ArrayList<>();
    private boolean done;
    private Object result;
    private Exception error;

    public void b(d_2 listener) {
        synchronized (this) {
            if (!done) {
                listeners.add(listener);
                return;
            }
        }
        listener.b(this);
    }

    /** Completes once; later calls are ignored. */
    void c(Object value, Exception failure) {
        List<d_2> toRun;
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
            for (d_2 listener : toRun) {
                listener.b(this);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            notify.run();
        } else {
            new Handler(Looper.getMainLooper()).post(notify);
        }
    }

    @Override
    public synchronized boolean n() {
        return done && error == null;
    }

    @Override
    public synchronized Object j() {
        if (!done) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (error != null) {
            throw new IllegalStateException("Task failed", error);
        }
        return result;
    }

    @Override
    public synchronized Exception i() {
        return error;
    }
}
