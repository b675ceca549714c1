// Stand-in for Firebase In-App Messaging's CampaignAnalytics as the readable callers see it; a subclass of the
// stand-in under the real name (com.google.firebase.inappmessaging.CampaignAnalytics).
package app.engagement;

public final class CampaignAnalytics extends com.google.firebase.inappmessaging.CampaignAnalytics {
    public CampaignAnalytics(String campaignId, String installationId) {
        super(campaignId, installationId);
    }

    public static void setEventType(CampaignAnalytics event, EventType type) {
        event.eventType = type.number;
    }
}
