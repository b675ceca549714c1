// Stand-in for the fetch chain's doOnSuccess that puts the response into the campaign cache.
package app.messaging;

import app.proto.CampaignsResponse;

import io.reactivex.functions.Consumer;

public final class CampaignCacheCallback implements Consumer {
    private final CampaignCacheClient cache;

    /** kind is the shrinker's lambda number; only 1 (put into the cache) is used. */
    public CampaignCacheCallback(int kind, CampaignCacheClient cache) {
        this.cache = cache;
    }

    @Override
    public void accept(Object response) {
        cache.put((CampaignsResponse) response);
    }
}
