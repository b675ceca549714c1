// Stand-in for RxJava's MaybeOnErrorNext: on an error, continues with the Maybe the function gives.
package app.maybe;

import app.functions.Function;
import app.rx.Maybe;

public final class MaybeOnErrorNext extends Maybe {
    private final Maybe source;
    private final Function fallback;

    public MaybeOnErrorNext(Maybe source, Function fallback) {
        this.source = source;
        this.fallback = fallback;
    }

    @Override
    public Object blockingGet() {
        try {
            return source.blockingGet();
        } catch (RuntimeException e) {
            // Only a RuntimeException reaches the fallback here, whereas RxJava resumes on any
            // error.
            return ((Maybe) fallback.apply(e)).blockingGet();
        }
    }
}
