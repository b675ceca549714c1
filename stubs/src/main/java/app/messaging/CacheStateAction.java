// Stand-in for the rate limiter's doOnComplete action: caches the state just written.
package app.messaging;

import app.rx.Maybe;

public final class CacheStateAction implements app.functions.Action {
    private final RateLimiterClient client;
    private final RateLimitState state;

    public CacheStateAction(RateLimiterClient client, RateLimitState state) {
        this.client = client;
        this.state = state;
    }

    @Override
    public void run() {
        client.cachedState = Maybe.just(state);
    }
}
