/*
 * Runs as a critical section after a failed upload: it marks the events as failed in the store,
 * then sets the context's next call time to delayMillis after the current clock time.
 */
package app.events;

import app.store.EventStore;
import app.sync.SynchronizationGuard;
import app.transport.TransportContext;

public final class SaveEventsStep implements SynchronizationGuard.CriticalSection {
    public final Uploader owner;

    public final Iterable events;

    public final TransportContext key;

    public final long delayMillis;

    public SaveEventsStep(Uploader owner, Iterable events, TransportContext key, long delayMillis) {
        this.owner = owner;
        this.events = events;
        this.key = key;
        this.delayMillis = delayMillis;
    }

    @Override
    public final Object execute(){
        Uploader owner = this.owner;
        EventStore store = owner.eventStore;
        Iterable events = this.events;
        store.recordFailure(events);
        // For example, a clock at 20000 with delayMillis of 30000 gives a next call time of 50000;
        // both store writes happen inside the same critical section.
        long now = this.owner.clock.getTime() + delayMillis;
        store.recordNextCallTime(now, key);
        return null;
    }
}
