/*
 * Groups four unrelated callbacks, chosen by which interface method runs. execute records
 * dropped-event counts for each log source. test decides whether a rate-limit counter is still
 * inside its time-to-live. then removes a finished request from a deduplicator's pending map. run
 * caches an impression list as the storage client's current value.
 */
package app.events;

import java.util.Map;

import app.functions.Action;
import app.functions.Predicate;
import app.messaging.Counter;
import app.messaging.ImpressionStorageClient;
import app.messaging.RateLimitState;
import app.messaging.RateLimiterClient;
import app.metrics.LogEventDropped;
import app.model.RateLimit;
import app.proto.ImpressionList;
import app.push.RequestDeduplicator;
import app.rx.Maybe;
import app.sync.SynchronizationGuard;
import app.tasks.Continuation;
import app.tasks.Task;

public final class DropReportStep implements SynchronizationGuard.CriticalSection, Action, Predicate, Continuation {
    public final Object owner;

    public final Object data;

    public DropReportStep(Object owner, Object data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final Object execute(){
        Uploader owner = (Uploader) this.owner;
        final Map<String, Integer> eventCounts = (Map<String, Integer>) this.data;
        // Each source's count is recorded with the same invalid-payload reason, and an empty map
        // records nothing.
        for (Map.Entry<String, Integer> entry : eventCounts.entrySet()) {
            final long eventCount = (long) entry.getValue().intValue();
            final LogEventDropped.Reason cause = LogEventDropped.Reason.INVALID_PAYLOD;
            final String loggingSource = (String) entry.getKey();
            owner.metricsStore.recordLogEventDropped(eventCount, cause, loggingSource);
        }
        return null;
    }

    @Override
    public final boolean test(Object o){
        RateLimiterClient owner = (RateLimiterClient) this.owner;
        final RateLimit key = (RateLimit) this.data;
        final Counter logEvent = (Counter) o;
        final RateLimitState store = RateLimiterClient.EMPTY_STATE;
        final long timestampDiff = owner.clock.getTime() - logEvent.getStartTime();
        final long minimumTime = key.getTimeToLiveMillis();
        // True while the counter's age is no more than the time-to-live. For example, a counter
        // started at 1000 and read at 4000 passes with a 3000 ms TTL, because 3000 > 3000 is
        // false, but fails with a 2999 ms TTL.
        return !(timestampDiff > minimumTime);
    }

    @Override
    public final Object then(Task task){
        final RequestDeduplicator adapter = (RequestDeduplicator) this.owner;
        final String packageName = (String) this.data;
        // Locks on the deduplicator so that the removal is serialized with other code
        // synchronizing on the same object.
        synchronized(adapter) {
            adapter.pendingRequests.remove(packageName);
        }
        // The task is returned unchanged, so the chain still sees its result or failure.
        return task;
    }

    @Override
    public final void run(){
        final ImpressionStorageClient owner = (ImpressionStorageClient) this.owner;
        final ImpressionList initEvent = (ImpressionList) this.data;
        final ImpressionList emptySettings = ImpressionStorageClient.EMPTY_IMPRESSIONS;
        final Maybe event = Maybe.just(initEvent);
        // Replaces the cached value with a Maybe holding the given list.
        owner.cachedImpressions = event;
    }
}
