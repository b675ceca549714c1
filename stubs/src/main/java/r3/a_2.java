// Stand-in for the event-transport Event (a payload with a priority) under its shrunk name r3.a_2.
package r3;

public final class a_2<T> {
    public final T payload;
    public final d_2 priority;

    public a_2(T payload, d_2 priority) {
        this.payload = payload;
        this.priority = priority;
    }
}
