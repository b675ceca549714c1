// Stand-in for RxJava's MaybeFilterSingle (Single.filter): a Maybe holding the value only if the predicate accepts it.
package app.single;

import app.functions.Predicate;
import app.rx.Maybe;

public final class SingleFilter extends Maybe {
    private final Single source;
    private final Predicate predicate;

    public SingleFilter(Single source, Predicate predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    public Object blockingGet() {
        Object value = source.blockingGet();
        return predicate.test(value) ? value : null;
    }
}
