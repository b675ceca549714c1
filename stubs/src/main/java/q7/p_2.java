// Stand-in for Play Core's service connection: pending requests (e, under lock f), users (k) and
// the thread requests run on (a()).
package q7;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class p_2 {
    public final g_2 b;
    public final Context d;
    public final List<TaskCompletionSource> e = new ArrayList<>();
    public final Object f = new Object();
    public final AtomicInteger k = new AtomicInteger();
    private Handler handler;

    public p_2(Context context, g_2 logger) {
        this.d = context;
        this.b = logger;
    }

    public synchronized Handler a() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("PlayCore-" + b.a);
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }
}
