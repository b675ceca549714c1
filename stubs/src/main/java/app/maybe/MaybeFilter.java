// Stand-in for RxJava's MaybeFilter: passes the value on only when the predicate accepts it.
package app.maybe;

import app.functions.Predicate;
import app.rx.Maybe;

public final class MaybeFilter extends Maybe {
    private final Maybe source;
    private final Predicate predicate;

    public MaybeFilter(Maybe source, Predicate predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    public Object blockingGet() {
        Object value = source.blockingGet();
        return value != null && predicate.test(value) ? value : null;
    }
}
