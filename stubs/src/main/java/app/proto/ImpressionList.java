// Stand-in for Firebase In-App Messaging's CampaignImpressionList; callers only hold and pass it on.
package app.proto;

public final class ImpressionList {
}
