// Stand-in for the fetch chain's doOnSuccess that clears the stored impressions once fresh campaigns arrive.
package app.events;

import app.messaging.ImpressionStorageClient;
import app.messaging.MessageStreamManager;
import app.rx.Maybe;

import io.reactivex.functions.Consumer;

public final class StreamCallback implements Consumer {
    private final MessageStreamManager owner;

    /** kind is the shrinker's lambda number; only 2 (clear impressions after a fetch) is used. */
    public StreamCallback(int kind, MessageStreamManager owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Object response) {
        owner.impressionStorage.cachedImpressions = Maybe.just(ImpressionStorageClient.EMPTY_IMPRESSIONS);
    }
}
