// Stand-in for Play Review's ReviewException (a failure carrying a Status).
package p7;

import com.google.android.gms.common.api.Status;

public final class a_2 extends Exception {
    public final Status a;

    public a_2(Status status) {
        super(status.getStatusCode() + ": " + status.getStatusMessage());
        this.a = status;
    }
}
