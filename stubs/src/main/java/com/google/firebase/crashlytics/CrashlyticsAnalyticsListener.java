// Stand-in for Crashlytics' CrashlyticsAnalyticsListener: passes the events it hears to the breadcrumb receiver.
package com.google.firebase.crashlytics;

import android.os.Bundle;

import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.crashlytics.internal.analytics.BlockingAnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.analytics.BreadcrumbAnalyticsEventReceiver;

public final class CrashlyticsAnalyticsListener implements AnalyticsConnector.AnalyticsConnectorListener {
    public volatile BreadcrumbAnalyticsEventReceiver breadcrumbEventReceiver;
    public volatile BlockingAnalyticsEventLogger crashlyticsOriginEventReceiver;

    @Override
    public void onEvent(String name, Bundle params) {
        // Every event goes to breadcrumbs; Crashlytics routes clx-origin events to
        // crashlyticsOriginEventReceiver.
        BreadcrumbAnalyticsEventReceiver receiver = breadcrumbEventReceiver;
        if (receiver != null) {
            receiver.onEvent(name, params);
        }
    }
}
