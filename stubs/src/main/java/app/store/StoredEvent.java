// Stand-in for the event-transport runtime's value implementation of PersistedEvent.
package app.store;

import app.transport.TransportContext;
import app.transport.TransportEvent;

/**
 * Has no equals, so events compare by identity; the runtime's PersistedEvent compares id, context
 * and event.
 */
public final class StoredEvent implements PersistedEvent {
    private final long id;
    private final TransportContext context;
    private final TransportEvent event;

    public StoredEvent(long id, TransportContext context, TransportEvent event) {
        this.id = id;
        this.context = context;
        this.event = event;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public TransportContext getTransportContext() {
        return context;
    }

    @Override
    public TransportEvent getEvent() {
        return event;
    }
}
