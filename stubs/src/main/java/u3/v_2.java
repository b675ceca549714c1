// Stand-in for the event-transport TransportImpl under its shrunk name u3.v_2 (stores events for upload).
package u3;

import java.util.Collections;

import app.api.Priority;
import app.store.EventStore;
import app.transport.TransportContext;
import app.transport.TransportEvent;

public final class v_2 implements r3.f_2 {
    private final EventStore store;
    private final TransportContext context;
    private final String transportName;

    public v_2(EventStore store, TransportContext context, String transportName) {
        this.store = store;
        this.context = context;
        this.transportName = transportName;
    }

    public void a(r3.a_2 event, u_2 callback) {
        Exception error = null;
        try {
            TransportEvent stored = new TransportEvent(transportName, System.currentTimeMillis(), (byte[]) event.payload, Collections.emptyMap());
            store.persist(context.withPriority(Priority.valueOf(event.priority.name())), stored);
        } catch (RuntimeException e) {
            error = e;
        }
        callback.a(error);
    }
}
