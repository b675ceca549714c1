// Stand-in for the event-transport runtime's EventStoreConfig.
package app.store;

public final class StoreConfig {
    private final int loadBatchSize;
    private final long eventTtlMillis;

    public StoreConfig(int loadBatchSize, long eventTtlMillis) {
        this.loadBatchSize = loadBatchSize;
        this.eventTtlMillis = eventTtlMillis;
    }

    public int getLoadBatchSize() {
        return loadBatchSize;
    }

    public long getEventTtlMillis() {
        return eventTtlMillis;
    }
}
