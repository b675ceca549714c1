// Stand-in for Firebase In-App Messaging's InAppMessage under its shrunk name v9.h (base of app.model.InAppMessage).
package v9;

import app.model.CampaignMetadata;

public abstract class h {
    public final CampaignMetadata campaignMetadata;

    protected h(CampaignMetadata campaignMetadata) {
        this.campaignMetadata = campaignMetadata;
    }
}
