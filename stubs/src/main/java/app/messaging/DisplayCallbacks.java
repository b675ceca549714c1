// Stand-in for Firebase In-App Messaging's DisplayCallbacksImpl: bound to one message shown.
package app.messaging;

import java.util.concurrent.Executor;

import app.events.Uploader;
import app.model.InAppMessage;

public final class DisplayCallbacks {
    public final MetricsLoggerClient metricsLogger;
    public final InAppMessage message;

    /** Only the logger and the message are read here; the rest serve display events no caller raises. */
    public DisplayCallbacks(ImpressionStorageClient impressionStorage, Uploader.Clock clock, Executor schedulers,
            RateLimiterClient rateLimiter, CampaignCacheClient campaignCache, MetricsLoggerClient metricsLogger,
            DataCollectionHelper dataCollectionHelper, InAppMessage message, String campaignId) {
        this.metricsLogger = metricsLogger;
        this.message = message;
    }
}
