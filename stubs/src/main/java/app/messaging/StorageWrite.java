// Stand-in for ProtoStorageClient's write callable: writes the state and returns it.
package app.messaging;

import java.util.concurrent.Callable;

public final class StorageWrite implements Callable<RateLimitState> {
    private final StorageClient storage;
    private final RateLimitState state;

    public StorageWrite(StorageClient storage, RateLimitState state) {
        this.storage = storage;
        this.state = state;
    }

    @Override
    public RateLimitState call() throws Exception {
        synchronized (storage) {
            storage.write(state);
        }
        return state;
    }
}
