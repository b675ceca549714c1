// Stand-in for Firebase In-App Messaging's RateLimit (a limiter key and how long its counter lives).
package app.model;

public final class RateLimit {
    private final String limiterKey;
    private final long timeToLiveMillis;

    public RateLimit(String limiterKey, long timeToLiveMillis) {
        this.limiterKey = limiterKey;
        this.timeToLiveMillis = timeToLiveMillis;
    }

    public String getLimiterKey() {
        return limiterKey;
    }

    public long getTimeToLiveMillis() {
        return timeToLiveMillis;
    }
}
