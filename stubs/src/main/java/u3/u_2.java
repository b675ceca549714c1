// Stand-in for the event-transport schedule callback under its shrunk name u3.u_2.
package u3;

import android.util.Log;

public final class u_2 {
    /** kind is the shrinker's lambda number; only 0 (a plain send: a failure is only logged) is used. */
    public u_2(int kind) {
    }

    /** Called once the event is stored, with null, or with the error that stopped it. */
    public void a(Exception error) {
        if (error != null) {
            Log.w("TransportRuntime", "Event was not stored", error);
        }
    }
}
