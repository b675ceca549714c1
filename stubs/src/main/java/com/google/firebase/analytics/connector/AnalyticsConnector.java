// Stand-in for Firebase Analytics' AnalyticsConnector, here a class that delivers events itself.
package com.google.firebase.analytics.connector;

import android.os.Bundle;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** Each origin the installed Analytics knows may register one listener; it hears what other origins log. */
public final class AnalyticsConnector {
    public interface AnalyticsConnectorListener {
        void onEvent(String name, Bundle params);
    }

    /** Registration handle. */
    public static final class AnalyticsConnectorHandle {
        private AnalyticsConnectorHandle() {
        }
    }

    private final Set<String> knownOrigins;
    private final Map<String, AnalyticsConnectorListener> listeners = new LinkedHashMap<>();

    public AnalyticsConnector(String... knownOrigins) {
        this.knownOrigins = new HashSet<>(Arrays.asList(knownOrigins));
    }

    /** Registers the origin's listener; null when the origin is unknown or already has one. */
    public synchronized AnalyticsConnectorHandle registerAnalyticsConnectorListener(String origin, AnalyticsConnectorListener listener) {
        if (!knownOrigins.contains(origin) || listeners.containsKey(origin)) {
            return null;
        }
        listeners.put(origin, listener);
        return new AnalyticsConnectorHandle();
    }

    /**
     * Delivers the event straight to each listener of another origin, in registration order; in
     * Firebase, AnalyticsConnector is an interface, not a class.
     */
    public void logEvent(String origin, String name, Bundle params) {
        Map<String, AnalyticsConnectorListener> copy;
        synchronized (this) {
            copy = new LinkedHashMap<>(listeners);
        }
        for (Map.Entry<String, AnalyticsConnectorListener> entry : copy.entrySet()) {
            if (!entry.getKey().equals(origin)) {
                entry.getValue().onEvent(name, params);
            }
        }
    }
}
