// Stand-in for the event-transport Event (a payload with a priority), here with public fields.
package com.google.android.datatransport;

public final class Event<T> {
    public final T payload;
    public final Priority priority;

    public Event(T payload, Priority priority) {
        this.payload = payload;
        this.priority = priority;
    }
}
