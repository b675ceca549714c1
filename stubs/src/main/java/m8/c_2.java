// Stand-in for Crashlytics' blocking analytics event logger under its shrunk name m8.c_2 (only constructed).
package m8;

import java.util.concurrent.TimeUnit;

public final class c_2 {
    private final g3.b_2 logger;
    private final TimeUnit timeUnit;

    public c_2(g3.b_2 logger, TimeUnit timeUnit) {
        this.logger = logger;
        this.timeUnit = timeUnit;
    }
}
