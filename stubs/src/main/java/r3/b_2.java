// Stand-in for the event-transport Encoding under its shrunk name r3.b_2 (a named wire format).
package r3;

public final class b_2 {
    public final String name;

    public b_2(String name) {
        this.name = name;
    }
}
