// Stand-in for the event-transport TransportScheduleCallback, here a class.
package com.google.android.datatransport;

import android.util.Log;

public final class TransportScheduleCallback {
    /** kind is the shrinker's lambda number; only 0 (a plain send: a failure is only logged) is used. */
    public TransportScheduleCallback(int kind) {
    }

    /** Called once the event is stored, with null, or with the error that stopped it. */
    public void onSchedule(Exception error) {
        if (error != null) {
            Log.w("TransportRuntime", "Event was not stored", error);
        }
    }
}
