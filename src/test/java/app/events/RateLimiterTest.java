/*
 * Tests how RateLimiterClient handles per-limit counters. One path checks the time to live, then
 * counts, writes the new state and caches it. A plain lookup ignores the time to live. The clock
 * is a one-element array that the lambda reads, so the test can move time between calls.
 */
package app.events;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.completable.Completable;
import app.messaging.Counter;
import app.messaging.RateLimitState;
import app.messaging.RateLimiterClient;
import app.model.RateLimit;

@RunWith(RobolectricTestRunner.class)
public class RateLimiterTest {
    @Test
    public void counterKeptWithinItsTimeToLiveAndReplacedOnceExpired() {
        List<Object> written = new ArrayList<>();
        long[] now = {61_000};
        RateLimiterClient client = new RateLimiterClient(written::add, () -> now[0]);
        RateLimit limit = new RateLimit("fiam", 60_000);
        Counter stored = new Counter(1_000, 3);
        RateLimitState state = new RateLimitState(Collections.singletonMap("fiam", stored));

        // Exactly at the time to live: kept, counted once more, written and cached.
        ((Completable) new EventTaskAdapter(client, 0, limit).apply(state)).blockingAwait();
        Counter kept = ((RateLimitState) written.get(0)).getCounterOrDefault("fiam", null);
        assertEquals(1_000, kept.getStartTime());
        assertEquals(4, kept.getCount());
        assertSame(written.get(0), client.cachedState.blockingGet());

        // One millisecond later: replaced by a counter starting now.
        now[0] = 61_001;
        ((Completable) new EventTaskAdapter(client, 0, limit).apply(state)).blockingAwait();
        Counter replaced = ((RateLimitState) written.get(1)).getCounterOrDefault("fiam", null);
        assertEquals(61_001, replaced.getStartTime());
        assertEquals(1, replaced.getCount());
        assertSame(written.get(1), client.cachedState.blockingGet());

        // The plain lookup skips the time to live; an unknown key gets a new, empty counter.
        assertSame(stored, new ActionDispatcher(client, 0, limit).apply(state));
        Counter fresh = (Counter) new ActionDispatcher(client, 0, new RateLimit("other", 60_000)).apply(state);
        assertEquals(61_001, fresh.getStartTime());
        assertEquals(0, fresh.getCount());
    }
}
