// Stand-in for Firebase In-App Messaging's TriggeringCondition (shrunk h9.g_2): a built-in trigger or an analytics event.
package h9;

public final class g_2 {
    private final String fiamTrigger;
    private final Event event;

    public g_2(String fiamTrigger, String eventName) {
        this.fiamTrigger = fiamTrigger;
        this.event = new Event(eventName);
    }

    /** The built-in trigger's name, such as ON_FOREGROUND. */
    public String C() {
        return fiamTrigger;
    }

    public Event B() {
        return event;
    }

    public static final class Event {
        private final String name;

        Event(String name) {
            this.name = name;
        }

        public String C() {
            return name;
        }
    }
}
