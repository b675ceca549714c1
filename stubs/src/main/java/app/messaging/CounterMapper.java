// Stand-in for Firebase In-App Messaging's rate-limiter increment step: the state with the key's counter counted once more.
package app.messaging;

import app.model.RateLimit;

public final class CounterMapper implements app.functions.Function {
    private final RateLimitState state;
    private final RateLimit limit;

    public CounterMapper(RateLimitState state, RateLimit limit) {
        this.state = state;
        this.limit = limit;
    }

    @Override
    public Object apply(Object value) {
        Counter counter = (Counter) value;
        return state.with(limit.getLimiterKey(), new Counter(counter.getStartTime(), counter.getCount() + 1));
    }
}
