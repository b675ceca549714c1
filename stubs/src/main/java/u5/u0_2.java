// Stand-in for UMP's form error.
package u5;

import android.util.Log;

public final class u0_2 extends Exception {
    public u0_2(String message) {
        super(message);
    }

    /** Reports the error. */
    public void a() {
        Log.w("UserMessagingPlatform", getMessage());
    }
}
