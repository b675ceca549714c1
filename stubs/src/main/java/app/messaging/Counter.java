// Stand-in for Firebase In-App Messaging's rate-limit Counter: when it started and how many it counted.
package app.messaging;

public final class Counter {
    private final long startTime;
    private final long count;

    public Counter(long startTime, long count) {
        this.startTime = startTime;
        this.count = count;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getCount() {
        return count;
    }
}
