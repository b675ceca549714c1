// Stand-in for Firebase In-App Messaging's CampaignCacheClient: writes fetched responses to its storage.
package app.messaging;

import java.io.IOException;
import java.io.UncheckedIOException;

import app.proto.CampaignsResponse;

public final class CampaignCacheClient {
    private final StorageClient storage;

    public CampaignCacheClient(StorageClient storage) {
        this.storage = storage;
    }

    public void put(CampaignsResponse response) {
        try {
            // The write is synchronous and no in-memory copy is kept, unlike the SDK.
            storage.write(response);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
