// Stand-in for UMP's consent store: update executor, consent status, form settings.
package u5;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class o0_2 {
    /** Form builder prototype. */
    public final h_2 a;
    /** Form settings from the consent server: none here, unless a test puts some in. */
    public final AtomicReference<w_2> b = new AtomicReference<>();
    /** Runs updates; with no server to reach they are local work, done on the main looper. */
    public final Executor c = j0_2.a::post;
    /** Consent status (ConsentInformation.ConsentStatus constants), 0 before any update. */
    public volatile int d;
    /** Updates run so far. */
    public final AtomicInteger e = new AtomicInteger();

    o0_2(Context app) {
        this.a = new h_2(new g_2(app));
    }
}
