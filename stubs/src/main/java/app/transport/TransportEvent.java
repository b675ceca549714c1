// Stand-in for the event-transport runtime's stored event (EventInternal): name, time, payload, metadata.
package app.transport;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class TransportEvent {
    public final String transportName;
    public final long eventMillis;
    /**
     * This stub holds a bare byte array, while the runtime's event holds an encoded payload that
     * carries its encoding.
     */
    public final byte[] payload;
    public final Map<String, String> metadata;

    public TransportEvent(String transportName, long eventMillis, byte[] payload, Map<String, String> metadata) {
        this.transportName = transportName;
        this.eventMillis = eventMillis;
        this.payload = payload;
        this.metadata = Collections.unmodifiableMap(new HashMap<>(metadata));
    }

    public Builder toBuilder() {
        return new Builder(this);
    }

    public static final class Builder {
        private final TransportEvent base;
        private final Map<String, String> metadata;

        Builder(TransportEvent base) {
            this.base = base;
            this.metadata = new HashMap<>(base.metadata);
        }

        public Builder addMetadata(String key, String value) {
            metadata.put(key, value);
            return this;
        }

        public TransportEvent build() {
            return new TransportEvent(base.transportName, base.eventMillis, base.payload, metadata);
        }
    }
}
