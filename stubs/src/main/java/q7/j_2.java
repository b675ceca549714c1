// Stand-in for Play Core's connection task: runs a request unless its task already ended.
package q7;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class j_2 implements Runnable {
    private final p_2 connection;
    private final TaskCompletionSource source;
    private final Runnable request;

    public j_2(p_2 connection, TaskCompletionSource source, Runnable request) {
        this.connection = connection;
        this.source = source;
        this.request = request;
    }

    @Override
    public void run() {
        synchronized (connection.f) {
            if (!connection.e.contains(source)) {
                return;
            }
        }
        request.run();
    }
}
