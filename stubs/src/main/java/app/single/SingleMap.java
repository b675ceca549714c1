// Stand-in for RxJava's SingleMap.
package app.single;

import app.functions.Function;

public final class SingleMap extends Single {
    private final Single source;
    private final Function mapper;

    public SingleMap(Single source, Function mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public Object blockingGet() {
        Object value = mapper.apply(source.blockingGet());
        if (value == null) {
            throw new NullPointerException("The mapper function returned a null value.");
        }
        return value;
    }
}
