// Stand-in for Crashlytics' CrashlyticsOriginAnalyticsEventLogger (only constructed).
package com.google.firebase.crashlytics.internal.analytics;

import com.google.firebase.analytics.connector.AnalyticsConnector;

public final class CrashlyticsOriginAnalyticsEventLogger {
    private final AnalyticsConnector connector;

    /** kind is the shrinker's lambda number (the shrunk build merged this class with others); only 20 is used. */
    public CrashlyticsOriginAnalyticsEventLogger(int kind, AnalyticsConnector connector) {
        this.connector = connector;
    }
}
