// Stand-in for RxJava's Maybe: at most one value; here a chain is evaluated synchronously by blockingGet.
package app.rx;

import io.reactivex.internal.operators.maybe.MaybeEmpty;

public abstract class Maybe {
    /** Runs the chain: returns the value, or null when empty; an error is thrown. */
    public abstract Object blockingGet();

    public static Maybe just(final Object value) {
        if (value == null) {
            throw new NullPointerException("item is null");
        }
        return new Maybe() {
            @Override
            public Object blockingGet() {
                return value;
            }
        };
    }

    public static Maybe empty() {
        return MaybeEmpty.INSTANCE;
    }

    /** Falls back to other when this one completes empty. */
    public final Maybe switchIfEmpty(final Maybe other) {
        final Maybe source = this;
        return new Maybe() {
            @Override
            public Object blockingGet() {
                Object value = source.blockingGet();
                return value != null ? value : other.blockingGet();
            }
        };
    }
}
