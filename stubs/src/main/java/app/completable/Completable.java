// Stand-in for RxJava's Completable: work with no value; here run synchronously by blockingAwait.
package app.completable;

public abstract class Completable {
    /** Runs the work; an error is thrown. */
    public abstract void blockingAwait();
}
