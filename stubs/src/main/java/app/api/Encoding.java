// Stand-in for the event-transport runtime's payload Encoding (a named wire format).
package app.api;

public final class Encoding {
    public final String name;

    public Encoding(String name) {
        this.name = name;
    }
}
