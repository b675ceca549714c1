// Stand-in for Play Review's ReviewManager. The review flow shows nothing here; as with the real
// one, its task succeeds once the flow is over, whether or not anything was shown.
package o4;

import android.app.Activity;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class l0_2 extends l_2 {
    public l0_2(p7.h client) {
        super(client);
    }

    public g6.y_2 c(Activity activity, p7.b_2 reviewInfo) {
        TaskCompletionSource<Object> source = new TaskCompletionSource<>();
        if (reviewInfo == null) {
            source.setException(new IllegalArgumentException("reviewInfo is null"));
        } else {
            source.setResult(null);
        }
        return source.getTask();
    }
}
