// Stand-in for RxJava's CompletableFromCallable: completes once the callable has run.
package app.completable;

import java.util.concurrent.Callable;

public final class CompletableFromCallable extends Completable {
    private final Callable<?> callable;

    public CompletableFromCallable(Callable<?> callable) {
        this.callable = callable;
    }

    @Override
    public void blockingAwait() {
        try {
            callable.call();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
