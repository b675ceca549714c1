// Stand-in for RxJava's FlowableFromIterable (shrunk rb.i_2): emits each item of an iterable.
package rb;

public final class i_2<T> {
    private final Iterable<? extends T> source;

    public i_2(Iterable<? extends T> source) {
        this.source = source;
    }

    /** Emits the items in order to onNext. */
    public void subscribe(jb.b_2 onNext) {
        for (T item : source) {
            onNext.g(item);
        }
    }
}
