// Stand-in for Firebase In-App Messaging's InAppMessage (base of app.model.InAppMessage).
package com.google.firebase.inappmessaging.model;

import app.model.CampaignMetadata;

public abstract class InAppMessage {
    public final CampaignMetadata campaignMetadata;

    protected InAppMessage(CampaignMetadata campaignMetadata) {
        this.campaignMetadata = campaignMetadata;
    }
}
