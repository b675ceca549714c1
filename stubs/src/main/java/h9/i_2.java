// Stand-in for Firebase In-App Messaging's EventType under its shrunk name h9.i_2 (the value the shrunk callers use).
package h9;

public enum i_2 {
    CLICK_EVENT_TYPE(2);

    /** Proto wire number. */
    public final int number;

    i_2(int number) {
        this.number = number;
    }
}
