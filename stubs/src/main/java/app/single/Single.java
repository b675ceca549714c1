// Stand-in for RxJava's Single: exactly one value; here a chain is evaluated synchronously by blockingGet.
package app.single;

public abstract class Single {
    /** Runs the chain and returns its value; an error is thrown. */
    public abstract Object blockingGet();
}
