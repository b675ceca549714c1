// Stand-in for Firebase In-App Messaging's EventType (the value the readable callers use).
package app.engagement;

public enum EventType {
    /**
     * Only the impression type is defined.
     */
    IMPRESSION_EVENT_TYPE(1);

    /** Proto wire number. */
    public final int number;

    EventType(int number) {
        this.number = number;
    }
}
