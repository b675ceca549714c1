// Stand-in for Firebase In-App Messaging's CampaignAnalytics; the shrunk callers see it as h9.a_2.
package app.engagement;

public final class CampaignAnalytics extends h9.a_2 {
    public CampaignAnalytics(String campaignId, String installationId) {
        super(campaignId, installationId);
    }

    public static void setEventType(CampaignAnalytics event, EventType type) {
        event.eventType = type.number;
    }
}
