// Stand-in for RxJava's CompletablePeek (doOnError / doOnComplete).
package app.completable;

import app.functions.Action;

public final class CompletablePeek extends Completable {
    private final Completable source;
    private final jb.b_2 onError;
    private final Action onComplete;

    public CompletablePeek(Completable source, jb.b_2 onError, Action onComplete) {
        this.source = source;
        this.onError = onError;
        this.onComplete = onComplete;
    }

    @Override
    public void blockingAwait() {
        try {
            source.blockingAwait();
        } catch (RuntimeException e) {
            onError.g(e);
            throw e;
        }
        onComplete.run();
    }
}
