// Stand-in for the event-transport runtime's EventStore (persisted events waiting for upload).
package app.store;

import app.transport.TransportContext;
import app.transport.TransportEvent;

public interface EventStore {
    long persist(TransportContext context, TransportEvent event);

    /** Up to the configured batch size of events, the context's priority first. */
    Iterable<PersistedEvent> loadBatch(TransportContext context);

    /** Uploaded (or given up): the events are removed. */
    void recordSuccess(Iterable<PersistedEvent> events);

    /** The upload failed: each event's attempt count goes up. */
    void recordFailure(Iterable<PersistedEvent> events);

    void recordNextCallTime(long timestampMillis, TransportContext context);

    /** The earliest time the context's backend may be called again, 0 when not set. */
    long getNextCallTime(TransportContext context);

    /** Drops events older than the time to live; returns how many. */
    int cleanUp();
}
