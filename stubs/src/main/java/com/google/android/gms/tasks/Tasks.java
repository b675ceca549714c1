// Stand-in for Play services' Tasks.
package com.google.android.gms.tasks;

import g6.y_2;

public final class Tasks {
    public static y_2 forException(Exception failure) {
        TaskCompletionSource<Object> source = new TaskCompletionSource<>();
        source.setException(failure);
        return source.getTask();
    }
}
