// Stand-in for the event-transport runtime's PersistedEvent (a stored event with its row id).
package app.store;

import app.transport.TransportContext;
import app.transport.TransportEvent;

public interface PersistedEvent {
    long getId();

    TransportContext getTransportContext();

    TransportEvent getEvent();
}
