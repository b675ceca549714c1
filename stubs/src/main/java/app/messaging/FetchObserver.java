// Stand-in for Firebase In-App Messaging's TestDeviceHelper hook: told of each campaigns response fetched.
package app.messaging;

import app.proto.CampaignsResponse;

public interface FetchObserver {
    void onFetch(CampaignsResponse response);
}
