// Stand-in for UMP's consent-information update request. With no consent server, the answer comes
// from the store: consent is required only when form settings are there (never, unless a test adds them).
package u5;

import android.app.Activity;

public final class y0_2 implements Runnable {
    private final o0_2 store;
    private final s7.b_2 success;

    /** The activity, parameters and failure listener serve the server exchange, absent here. */
    public y0_2(o0_2 store, Activity activity, s7.d_2 params, s7.b_2 success, s7.c_2 failure) {
        this.store = store;
        this.success = success;
    }

    @Override
    public void run() {
        store.e.incrementAndGet();
        store.d = store.b.get() != null ? s7.a_2.REQUIRED : s7.a_2.NOT_REQUIRED;
        j0_2.a.post(success::a);
    }
}
