// Stand-in for Play services' TaskCompletionSource.
package com.google.android.gms.tasks;

/**
 * A second completion is ignored here; Play services throws.
 */
public final class TaskCompletionSource<T> {
    private final TaskImpl task = new TaskImpl();

    public void setException(Exception failure) {
        task.complete(null, failure);
    }

    public void setResult(T value) {
        task.complete(value, null);
    }

    public TaskImpl getTask() {
        return task;
    }
}
