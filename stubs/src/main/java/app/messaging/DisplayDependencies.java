// Stand-in for what Firebase In-App Messaging hands each DisplayCallbacksImpl (its factory's dependencies).
package app.messaging;

import java.util.concurrent.Executor;

import app.events.Uploader;

public final class DisplayDependencies {
    public final ImpressionStorageClient impressionStorage;
    public final Uploader.Clock clock;
    public final Executor schedulers;
    public final RateLimiterClient rateLimiter;
    public final CampaignCacheClient campaignCache;
    public final MetricsLoggerClient metricsLogger;
    public final DataCollectionHelper dataCollectionHelper;

    public DisplayDependencies(ImpressionStorageClient impressionStorage, Uploader.Clock clock, Executor schedulers,
            RateLimiterClient rateLimiter, CampaignCacheClient campaignCache, MetricsLoggerClient metricsLogger,
            DataCollectionHelper dataCollectionHelper) {
        this.impressionStorage = impressionStorage;
        this.clock = clock;
        this.schedulers = schedulers;
        this.rateLimiter = rateLimiter;
        this.campaignCache = campaignCache;
        this.metricsLogger = metricsLogger;
        this.dataCollectionHelper = dataCollectionHelper;
    }
}
