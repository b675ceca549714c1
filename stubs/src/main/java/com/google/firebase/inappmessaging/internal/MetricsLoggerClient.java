// Stand-in for Firebase In-App Messaging's MetricsLoggerClient (base of app.messaging.MetricsLoggerClient): the
// engagement transport and the event builder.
package com.google.firebase.inappmessaging.internal;

import java.util.HashMap;

import app.engagement.CampaignAnalytics;
import com.google.firebase.inappmessaging.model.InAppMessage;
import com.google.protobuf.GeneratedMessageLite;

public class MetricsLoggerClient {
    /** The engagement metrics transport: takes serialized events. */
    public interface EngagementMetricsLoggerInterface {
        void logEvent(byte[] event);
    }

    /** Touched by callers only to load the class; unused here (one of the real class's two static maps). */
    public static final HashMap<Object, Object> h_3 = new HashMap<>();

    public final EngagementMetricsLoggerInterface engagementMetricsLogger;

    protected MetricsLoggerClient(EngagementMetricsLoggerInterface transport) {
        this.engagementMetricsLogger = transport;
    }

    /** A builder of the message's analytics event for this installation; the caller sets the type. */
    public final GeneratedMessageLite.Builder createCampaignAnalyticsBuilder(InAppMessage message, String installationId) {
        // Only the campaign id and installation id are set; Firebase's builder also fills project
        // number, client app and timestamp.
        return new GeneratedMessageLite.Builder(new CampaignAnalytics(message.campaignMetadata.campaignId, installationId));
    }
}
