// Stand-in for the event-transport TransportContext (the backend it names), beside app.transport.TransportContext.
package com.google.android.datatransport.runtime;

public final class TransportContext {
    public final String backendName;

    public TransportContext(String backendName) {
        this.backendName = backendName;
    }
}
