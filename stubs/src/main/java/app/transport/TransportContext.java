// Stand-in for the event-transport runtime's TransportContext (a backend and a priority).
package app.transport;

import app.api.Priority;

public abstract class TransportContext {
    public abstract String getBackendName();

    public abstract Priority getPriority();

    public abstract TransportContext withPriority(Priority priority);
}
