// Stand-in for Play Core's request-finished listener (kind 1): drops the request from its connection.
package f5;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class l_2 implements OnCompleteListener {
    private final q7.p_2 connection;
    private final TaskCompletionSource source;
    private final int kind;

    public l_2(q7.p_2 connection, TaskCompletionSource source, int kind) {
        this.connection = connection;
        this.source = source;
        this.kind = kind;
    }

    @Override
    public void onComplete(Task task) {
        if (kind != 1) {
            return;
        }
        synchronized (connection.f) {
            connection.e.remove(source);
            connection.k.decrementAndGet();
        }
    }
}
