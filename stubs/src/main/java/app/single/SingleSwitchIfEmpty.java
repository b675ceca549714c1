// Stand-in for RxJava's MaybeSwitchIfEmptySingle: the Maybe's value, or the other Single's when it is empty.
package app.single;

import app.rx.Maybe;

public final class SingleSwitchIfEmpty extends Single {
    private final Maybe source;
    private final Single other;

    public SingleSwitchIfEmpty(Maybe source, Single other) {
        this.source = source;
        this.other = other;
    }

    @Override
    public Object blockingGet() {
        Object value = source.blockingGet();
        return value != null ? value : other.blockingGet();
    }
}
