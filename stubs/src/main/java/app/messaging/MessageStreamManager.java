// Stand-in for Firebase In-App Messaging's InAppMessageStreamManager: what the campaign fetch chain reads and feeds.
package app.messaging;

import java.io.IOException;
import java.io.UncheckedIOException;

import app.proto.CampaignsResponse;
import app.proto.ImpressionList;
import app.rx.Maybe;

public final class MessageStreamManager {
    /** The campaign service; it throws IOException when the service cannot be reached. */
    public interface ApiClient {
        CampaignsResponse getFiams(Object installation, ImpressionList impressions) throws IOException;
    }

    public final DataCollectionHelper dataCollectionHelper;
    public final CampaignCacheClient campaignCache;
    public final FetchObserver fetchObserver;
    public final ImpressionStorageClient impressionStorage;
    private final ApiClient apiClient;

    public MessageStreamManager(DataCollectionHelper dataCollectionHelper, CampaignCacheClient campaignCache,
            FetchObserver fetchObserver, ImpressionStorageClient impressionStorage, ApiClient apiClient) {
        this.dataCollectionHelper = dataCollectionHelper;
        this.campaignCache = campaignCache;
        this.fetchObserver = fetchObserver;
        this.impressionStorage = impressionStorage;
        this.apiClient = apiClient;
    }

    /** The fetch step: a Maybe of the service's response; a failed call is an error of the chain. */
    public Maybe fetch(Object installation, ImpressionList impressions) {
        try {
            return Maybe.just(apiClient.getFiams(installation, impressions));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
