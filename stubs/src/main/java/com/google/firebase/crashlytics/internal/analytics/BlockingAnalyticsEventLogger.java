// Stand-in for Crashlytics' BlockingAnalyticsEventLogger (only constructed; no timeout argument here).
package com.google.firebase.crashlytics.internal.analytics;

import java.util.concurrent.TimeUnit;

public final class BlockingAnalyticsEventLogger {
    private final CrashlyticsOriginAnalyticsEventLogger logger;
    private final TimeUnit timeUnit;

    public BlockingAnalyticsEventLogger(CrashlyticsOriginAnalyticsEventLogger logger, TimeUnit timeUnit) {
        this.logger = logger;
        this.timeUnit = timeUnit;
    }
}
