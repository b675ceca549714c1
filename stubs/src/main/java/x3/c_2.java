// Stand-in for the event-transport LogEventDropped under its shrunk name x3.c_2 (only its reason is used).
package x3;

public final class c_2 {
    private c_2() {
    }

    /** Why events were dropped; number is the value stored in log_event_dropped.reason. */
    public enum a_2 {
        MESSAGE_TOO_OLD(1);

        public final int number;

        a_2(int number) {
            this.number = number;
        }
    }
}
