// Stand-in for Firebase In-App Messaging's CampaignMetadata.
package app.model;

/**
 * Omits Firebase's campaignName field.
 */
public final class CampaignMetadata {
    public final String campaignId;
    public final boolean isTestMessage;

    public CampaignMetadata(String campaignId, boolean isTestMessage) {
        this.campaignId = campaignId;
        this.isTestMessage = isTestMessage;
    }
}
