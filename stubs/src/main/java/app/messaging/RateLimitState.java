// Stand-in for Firebase In-App Messaging's RateLimitProto.RateLimit: the counters by limiter key (immutable).
package app.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RateLimitState {
    private final Map<String, Counter> counters;

    public RateLimitState(Map<String, Counter> counters) {
        this.counters = Collections.unmodifiableMap(new HashMap<>(counters));
    }

    public Counter getCounterOrDefault(String limiterKey, Counter fallback) {
        Counter counter = counters.get(limiterKey);
        return counter != null ? counter : fallback;
    }

    /** A copy of this state with limiterKey set to counter. */
    RateLimitState with(String limiterKey, Counter counter) {
        Map<String, Counter> copy = new HashMap<>(counters);
        copy.put(limiterKey, counter);
        return new RateLimitState(copy);
    }
}
