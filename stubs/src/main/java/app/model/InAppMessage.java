// Stand-in for Firebase In-App Messaging's InAppMessage as the readable callers see it; a subclass of the
// stand-in under the real name (com.google.firebase.inappmessaging.model.InAppMessage).
package app.model;

public final class InAppMessage extends com.google.firebase.inappmessaging.model.InAppMessage {
    public InAppMessage(CampaignMetadata campaignMetadata) {
        super(campaignMetadata);
    }
}
