// Stand-in for RxJava's CompletablePeek (doOnError / doOnComplete).
package app.completable;

import app.functions.Action;

import io.reactivex.functions.Consumer;

public final class CompletablePeek extends Completable {
    private final Completable source;
    private final Consumer onError;
    private final Action onComplete;

    public CompletablePeek(Completable source, Consumer onError, Action onComplete) {
        this.source = source;
        this.onError = onError;
        this.onComplete = onComplete;
    }

    @Override
    public void blockingAwait() {
        try {
            source.blockingAwait();
        } catch (RuntimeException e) {
            // Only RuntimeException gets here; RxJava passes onError any non-fatal Throwable.
            onError.accept(e);
            throw e;
        }
        onComplete.run();
    }
}
