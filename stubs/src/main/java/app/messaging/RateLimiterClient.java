// Stand-in for Firebase In-App Messaging's RateLimiterClient: counters per limiter key, stored and cached.
package app.messaging;

import java.util.Collections;

import app.events.Uploader;
import app.rx.Maybe;

public final class RateLimiterClient {
    public static final RateLimitState EMPTY_STATE = new RateLimitState(Collections.<String, Counter>emptyMap());

    public final StorageClient storageClient;
    public final Uploader.Clock clock;
    /** The last state written; set once a write completes. */
    public Maybe cachedState = Maybe.empty();

    public RateLimiterClient(StorageClient storageClient, Uploader.Clock clock) {
        this.storageClient = storageClient;
        this.clock = clock;
    }

    /** A counter starting now with nothing counted. */
    public Counter newCounter() {
        return new Counter(clock.getTime(), 0);
    }
}
