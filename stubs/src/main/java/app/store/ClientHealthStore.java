// Stand-in for the event-transport runtime's client-health metrics store (dropped-event counters).
package app.store;

import app.metrics.LogEventDropped;

public interface ClientHealthStore {
    void recordLogEventDropped(long count, LogEventDropped.Reason reason, String logSource);

    /** Clears the counters; returns how many were cleared. */
    int resetMetrics();
}
