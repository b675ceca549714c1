// Stand-in for Crashlytics' breadcrumb analytics event receiver under its shrunk name x1.s_2.
package x1;

import android.os.Bundle;

import com.google.firebase.analytics.connector.AnalyticsConnector;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class s_2 implements AnalyticsConnector.AnalyticsConnectorListener {
    private final List<n8.a_2> handlers = new CopyOnWriteArrayList<>();

    /** kind is the shrinker's lambda number; only 20 (the breadcrumb receiver) is used. */
    public s_2(int kind) {
    }

    public void f(n8.a_2 handler) {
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
            return;
        }
        for (n8.a_2 handler : handlers) {
            handler.a(breadcrumb);
        }
    }
}
