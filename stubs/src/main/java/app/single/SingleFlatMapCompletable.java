// Stand-in for RxJava's SingleFlatMapCompletable: maps the value to a Completable and runs it.
package app.single;

import app.completable.Completable;
import app.functions.Function;

public final class SingleFlatMapCompletable extends Completable {
    private final Single source;
    private final Function mapper;

    public SingleFlatMapCompletable(Single source, Function mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public void blockingAwait() {
        ((Completable) mapper.apply(source.blockingGet())).blockingAwait();
    }
}
