// Stand-in for the holder Firebase In-App Messaging keeps the last campaigns response in.
package app.messaging;

import app.proto.CampaignsResponse;

public final class ResponseHolder {
    public CampaignsResponse response;
}
