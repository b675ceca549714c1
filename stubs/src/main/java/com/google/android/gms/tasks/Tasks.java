// Stand-in for Play services' Tasks.
package com.google.android.gms.tasks;

public final class Tasks {
    public static TaskImpl forException(Exception failure) {
        TaskCompletionSource<Object> source = new TaskCompletionSource<>();
        source.setException(failure);
        return source.getTask();
    }
}
