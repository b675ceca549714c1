// Stand-in for Firebase In-App Messaging's TriggeredInAppMessage (a message to show, with its campaign id).
package app.model;

public final class MessageEvent {
    public final InAppMessage message;
    public final String campaignId;

    public MessageEvent(InAppMessage message, String campaignId) {
        this.message = message;
        this.campaignId = campaignId;
    }
}
