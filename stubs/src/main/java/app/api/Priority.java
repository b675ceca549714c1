// Stand-in for the event-transport runtime's event Priority.
package app.api;

public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
