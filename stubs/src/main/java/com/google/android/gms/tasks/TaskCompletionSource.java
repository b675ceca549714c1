// Stand-in for Play services' TaskCompletionSource.
package com.google.android.gms.tasks;

import g6.y_2;

public final class TaskCompletionSource<T> {
    private final y_2 task = new y_2();

    public void setException(Exception failure) {
        task.c(null, failure);
    }

    public void setResult(T value) {
        task.c(value, null);
    }

    public y_2 getTask() {
        return task;
    }
}
