// Stand-in for Crashlytics' shared task-continuation executor holder under its shrunk name o8.l0_2.
package o8;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class l0_2 {
    public static final ExecutorService a = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "crashlytics-continuation");
        thread.setDaemon(true);
        return thread;
    });

    private l0_2() {
    }
}
