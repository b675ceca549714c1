// Stand-in for Crashlytics' AnalyticsDeferredProxy: the breadcrumb handlers and, once Analytics arrives, its receivers.
package com.google.firebase.crashlytics;

import com.google.firebase.crashlytics.internal.analytics.BlockingAnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.analytics.BreadcrumbAnalyticsEventReceiver;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;

import java.util.ArrayList;

public final class AnalyticsDeferredProxy {
    public final ArrayList<BreadcrumbHandler> breadcrumbHandlerList = new ArrayList<>();
    public BreadcrumbAnalyticsEventReceiver breadcrumbSource;
    public BlockingAnalyticsEventLogger analyticsEventLogger;
}
