// Stand-in for the event-transport Encoding (a named wire format).
package com.google.android.datatransport;

public final class Encoding {
    public final String name;

    public Encoding(String name) {
        this.name = name;
    }
}
