// Stand-in for the event-transport TransportImpl (stores events for upload, in an app.store EventStore).
package com.google.android.datatransport.runtime;

import java.util.Collections;

import com.google.android.datatransport.Event;
import com.google.android.datatransport.Transport;
import com.google.android.datatransport.TransportScheduleCallback;

import app.api.Priority;
import app.store.EventStore;
import app.transport.TransportContext;
import app.transport.TransportEvent;

public final class TransportImpl implements Transport {
    private final EventStore store;
    private final TransportContext context;
    private final String transportName;

    public TransportImpl(EventStore store, TransportContext context, String transportName) {
        this.store = store;
        this.context = context;
        this.transportName = transportName;
    }

    public void schedule(Event event, TransportScheduleCallback callback) {
        Exception error = null;
        try {
            TransportEvent stored = new TransportEvent(transportName, System.currentTimeMillis(), (byte[]) event.payload, Collections.emptyMap());
            store.persist(context.withPriority(Priority.valueOf(event.priority.name())), stored);
        } catch (RuntimeException e) {
            error = e;
        }
        // The callback runs on the calling thread right after the store write. The library's
        // runtime stores the event on its own executor.
        callback.onSchedule(error);
    }
}
