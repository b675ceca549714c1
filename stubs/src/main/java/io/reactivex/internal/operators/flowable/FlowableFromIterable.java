// Stand-in for RxJava's FlowableFromIterable: emits each item of an iterable.
package io.reactivex.internal.operators.flowable;

import io.reactivex.functions.Consumer;

public final class FlowableFromIterable<T> {
    private final Iterable<? extends T> source;

    public FlowableFromIterable(Iterable<? extends T> source) {
        this.source = source;
    }

    /** Emits the items in order to onNext. */
    public void subscribe(Consumer onNext) {
        // Unlike RxJava, this pushes every item at once on the caller's thread, with no demand and
        // no completion or error signal.
        for (T item : source) {
            onNext.accept(item);
        }
    }
}
