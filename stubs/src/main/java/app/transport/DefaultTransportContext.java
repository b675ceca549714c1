// Stand-in for the event-transport runtime's value implementation of TransportContext.
package app.transport;

import java.util.Objects;

import app.api.Priority;

/**
 * This stub has no equals or hashCode, unlike the runtime's value class, so two contexts match
 * only when they are the same object.
 */
public final class DefaultTransportContext extends TransportContext {
    private final String backendName;
    private final Priority priority;

    public DefaultTransportContext(String backendName, Priority priority) {
        this.backendName = Objects.requireNonNull(backendName, "Null backendName");
        this.priority = Objects.requireNonNull(priority, "Null priority");
    }

    @Override
    public String getBackendName() {
        return backendName;
    }

    @Override
    public Priority getPriority() {
        return priority;
    }

    @Override
    public TransportContext withPriority(Priority priority) {
        return new DefaultTransportContext(backendName, priority);
    }
}
