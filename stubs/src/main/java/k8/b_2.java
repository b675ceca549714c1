// Stand-in for Crashlytics' analytics connector listener under its shrunk name k8.b_2.
package k8;

import android.os.Bundle;

import com.google.firebase.analytics.connector.AnalyticsConnector;

public final class b_2 implements AnalyticsConnector.AnalyticsConnectorListener {
    public volatile x1.s_2 b;
    public volatile m8.c_2 a;

    @Override
    public void onEvent(String name, Bundle params) {
        x1.s_2 receiver = b;
        if (receiver != null) {
            receiver.onEvent(name, params);
        }
    }
}
