// Stand-in for Crashlytics' BreadcrumbAnalyticsEventReceiver: turns each analytics event into a breadcrumb.
package com.google.firebase.crashlytics.internal.analytics;

import android.os.Bundle;

import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BreadcrumbAnalyticsEventReceiver implements AnalyticsConnector.AnalyticsConnectorListener {
    private final List<BreadcrumbHandler> handlers = new CopyOnWriteArrayList<>();

    /** kind is the shrinker's lambda number (the shrunk build merged this class with others); only 20 is used. */
    public BreadcrumbAnalyticsEventReceiver(int kind) {
    }

    public void registerBreadcrumbHandler(BreadcrumbHandler handler) {
        handlers.add(handler);
    }

    @Override
    public void onEvent(String name, Bundle params) {
        String breadcrumb;
        try {
            JSONObject parameters = new JSONObject();
            if (params != null) {
                for (String key : params.keySet()) {
                    parameters.put(key, JSONObject.wrap(params.get(key)));
                }
            }
            breadcrumb = "$A$:" + new JSONObject().put("name", name).put("parameters", parameters);
        } catch (JSONException e) {
            // The event is dropped silently, whereas Crashlytics logs a warning.
            return;
        }
        for (BreadcrumbHandler handler : handlers) {
            handler.handleBreadcrumb(breadcrumb);
        }
    }
}
