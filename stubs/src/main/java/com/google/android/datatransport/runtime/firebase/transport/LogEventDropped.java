// Stand-in for the event-transport LogEventDropped (only its Reason is used).
package com.google.android.datatransport.runtime.firebase.transport;

public final class LogEventDropped {
    private LogEventDropped() {
    }

    /** Why events were dropped; number is the value stored in log_event_dropped.reason. */
    public enum Reason {
        MESSAGE_TOO_OLD(1);

        public final int number;

        Reason(int number) {
            this.number = number;
        }
    }
}
