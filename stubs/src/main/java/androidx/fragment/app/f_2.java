// Stand-in for the rate limiter's doOnComplete action (shrunk androidx.fragment.app.f_2): caches the state just written.
package androidx.fragment.app;

import app.messaging.RateLimitState;
import app.messaging.RateLimiterClient;
import app.rx.Maybe;

public final class f_2 implements app.functions.Action {
    private final RateLimiterClient client;
    private final RateLimitState state;

    public f_2(RateLimiterClient client, RateLimitState state) {
        this.client = client;
        this.state = state;
    }

    @Override
    public void run() {
        client.cachedState = Maybe.just(state);
    }
}
