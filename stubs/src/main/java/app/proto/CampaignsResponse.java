// Stand-in for Firebase In-App Messaging's FetchEligibleCampaignsResponse (protobuf message).
package app.proto;

import com.google.protobuf.GeneratedMessageLite;

public final class CampaignsResponse extends GeneratedMessageLite {
    /** When the cached response expires, in epoch millis. */
    private long expiration;

    private CampaignsResponse() {
    }

    public static GeneratedMessageLite.Builder newBuilder() {
        return new GeneratedMessageLite.Builder(new CampaignsResponse());
    }

    public static void setExpiration(CampaignsResponse response, long expiration) {
        response.expiration = expiration;
    }

    public long getExpiration() {
        return expiration;
    }
}
