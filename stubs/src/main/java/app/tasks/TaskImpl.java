// Stand-in for Play Services' Task implementation: completes once with a result and tells its success listeners.
package app.tasks;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class TaskImpl extends Task {
    private final List<Runnable> pending = new ArrayList<>();
    private boolean complete;
    private Object result;

    /**
     * This stub has only a success path. Play Services' task can also fail or be cancelled, and
     * then it never calls success listeners.
     */
    public void setResult(Object value) {
        List<Runnable> toRun;
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
            toRun = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable r : toRun) {
            r.run();
        }
    }

    /** The listener runs on executor with the result, now if the task is complete, else once it is. */
    public TaskImpl addOnSuccessListener(final Executor executor, final OnSuccessListener listener) {
        Runnable dispatch = new Runnable() {
            @Override
            public void run() {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess(result);
                    }
                });
            }
        };
        synchronized (this) {
            if (!complete) {
                pending.add(dispatch);
                return this;
            }
        }
        dispatch.run();
        return this;
    }
}
