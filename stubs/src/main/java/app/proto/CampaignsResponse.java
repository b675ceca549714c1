// Stand-in for Firebase In-App Messaging's FetchEligibleCampaignsResponse (protobuf message).
package app.proto;

import com.google.protobuf.w_2;

public final class CampaignsResponse extends w_2 {
    /** When the cached response expires, in epoch millis. */
    private long expiration;

    private CampaignsResponse() {
    }

    public static w_2.a_2 newBuilder() {
        return new w_2.a_2(new CampaignsResponse());
    }

    public static void setExpiration(CampaignsResponse response, long expiration) {
        response.expiration = expiration;
    }

    public long getExpiration() {
        return expiration;
    }
}
