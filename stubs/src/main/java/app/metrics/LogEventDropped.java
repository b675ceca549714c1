// Stand-in for the event-transport client-health metric LogEventDropped (only its Reason is used).
package app.metrics;

public final class LogEventDropped {
    private LogEventDropped() {
    }

    /** Why events were dropped; number is the value stored in log_event_dropped.reason. */
    public enum Reason {
        /**
         * Only two of the library's reasons are defined, with the same numbers.
         */
        MESSAGE_TOO_OLD(1),
        INVALID_PAYLOD(5);

        public final int number;

        Reason(int number) {
            this.number = number;
        }
    }
}
