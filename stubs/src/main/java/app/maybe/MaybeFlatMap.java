// Stand-in for RxJava's MaybeFlatten: maps the value to another Maybe and continues with it.
package app.maybe;

import app.functions.Function;
import app.rx.Maybe;

public final class MaybeFlatMap extends Maybe {
    private final Maybe source;
    private final Function mapper;

    public MaybeFlatMap(Maybe source, Function mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public Object blockingGet() {
        Object value = source.blockingGet();
        return value == null ? null : ((Maybe) mapper.apply(value)).blockingGet();
    }
}
