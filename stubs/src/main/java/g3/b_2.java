// Stand-in for Crashlytics' origin event logger under its shrunk name g3.b_2 (only constructed).
package g3;

import com.google.firebase.analytics.connector.AnalyticsConnector;

public final class b_2 {
    private final AnalyticsConnector connector;

    /** kind is the shrinker's lambda number; only 20 (the Crashlytics-origin logger) is used. */
    public b_2(int kind, AnalyticsConnector connector) {
        this.connector = connector;
    }
}
