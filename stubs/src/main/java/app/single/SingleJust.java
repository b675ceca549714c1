// Stand-in for RxJava's SingleJust: a Single of a given value.
package app.single;

public final class SingleJust extends Single {
    private final Object value;

    public SingleJust(Object value) {
        this.value = value;
    }

    @Override
    public Object blockingGet() {
        return value;
    }
}
