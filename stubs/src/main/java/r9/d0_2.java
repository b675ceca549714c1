// Stand-in for Firebase In-App Messaging's MetricsLoggerClient under its shrunk name r9.d0_2 (base of
// app.messaging.MetricsLoggerClient): the engagement transport and the event builder.
package r9;

import java.util.HashMap;

import app.engagement.CampaignAnalytics;
import com.google.protobuf.GeneratedMessageLite;

public class d0_2 {
    /** The engagement metrics transport: takes serialized events. */
    public interface b_2 {
        void d(byte[] event);
    }

    /** Touched by callers only to load the class; unused here. */
    public static final HashMap<Object, Object> h_3 = new HashMap<>();

    public final b_2 a;

    protected d0_2(b_2 transport) {
        this.a = transport;
    }

    /** A builder of the message's analytics event for this installation; the caller sets the type. */
    public final GeneratedMessageLite.Builder a(v9.h message, String installationId) {
        return new GeneratedMessageLite.Builder(new CampaignAnalytics(message.campaignMetadata.campaignId, installationId));
    }
}
