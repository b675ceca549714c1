// Stand-in for Firebase In-App Messaging's MetricsLoggerClient as the readable callers see it; a subclass of the
// stand-in under the real name (com.google.firebase.inappmessaging.internal.MetricsLoggerClient).
package app.messaging;

import java.util.HashMap;
import java.util.concurrent.Executor;

import app.model.InAppMessage;
import com.google.firebase.inappmessaging.internal.Logging;

public final class MetricsLoggerClient extends com.google.firebase.inappmessaging.internal.MetricsLoggerClient {
    /** Touched by callers only to load the class; unused here. */
    public static final HashMap<Object, Object> EVENT_TYPES = new HashMap<>();

    /** The same transport as the field engagementMetricsLogger. */
    public final EngagementMetricsLoggerInterface transport;
    public final Installations installations;
    public final Executor executor;
    public final ListenerManager listenerManager;

    public MetricsLoggerClient(EngagementMetricsLoggerInterface transport, Installations installations, Executor executor,
            ListenerManager listenerManager) {
        super(transport);
        this.transport = transport;
        this.installations = installations;
        this.executor = executor;
        this.listenerManager = listenerManager;
    }

    /** Logs an analytics event for the message. No analytics library is present here, so it is only logged. */
    public void logEvent(InAppMessage message, String eventName, boolean updateConversionTracking) {
        Logging.logd("Sending event=" + eventName + " params={_nmid=" + message.campaignMetadata.campaignId + "}");
        Logging.logw("Unable to log event: analytics library is missing");
    }
}
