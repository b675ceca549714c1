// Stand-in for Firebase In-App Messaging's InAppMessage; the shrunk callers see it as v9.h.
package app.model;

public final class InAppMessage extends v9.h {
    public InAppMessage(CampaignMetadata campaignMetadata) {
        super(campaignMetadata);
    }
}
