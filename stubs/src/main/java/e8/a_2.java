// Stand-in for Firebase Analytics' AnalyticsConnector under its shrunk name e8.a_2.
package e8;

import android.os.Bundle;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** Each origin the installed Analytics knows may register one listener; it hears what other origins log. */
public final class a_2 {
    public interface Listener {
        void onEvent(String name, Bundle params);
    }

    /** Registration handle. */
    public static final class a_3 {
        private a_3() {
        }
    }

    private final Set<String> knownOrigins;
    private final Map<String, Listener> listeners = new LinkedHashMap<>();

    public a_2(String... knownOrigins) {
        this.knownOrigins = new HashSet<>(Arrays.asList(knownOrigins));
    }

    /** Registers the origin's listener; null when the origin is unknown or already has one. */
    public synchronized a_3 d(String origin, Listener listener) {
        if (!knownOrigins.contains(origin) || listeners.containsKey(origin)) {
            return null;
        }
        listeners.put(origin, listener);
        return new a_3();
    }

    public void logEvent(String origin, String name, Bundle params) {
        Map<String, Listener> copy;
        synchronized (this) {
            copy = new LinkedHashMap<>(listeners);
        }
        for (Map.Entry<String, Listener> entry : copy.entrySet()) {
            if (!entry.getKey().equals(origin)) {
                entry.getValue().onEvent(name, params);
            }
        }
    }
}
