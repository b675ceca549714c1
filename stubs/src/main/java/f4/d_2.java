// Stand-in for AdMob's AdRequest: no ad network is reachable here, so a request ends in no fill.
package f4;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;
import java.util.function.Predicate;

public final class d_2 {
    /** Test hook: a fake ad network telling, per ad unit id, whether an ad fills. null: no network. */
    public static volatile Predicate<String> network;

    d_2() {
    }

    /** Sends this request for unitId; the answer (filled, or failed with no fill) comes on the main looper. */
    public void c(String unitId, Runnable filled, Consumer<i_2> failed) {
        Predicate<String> net = network;
        boolean fill = net != null && net.test(unitId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fill) {
                filled.run();
            } else {
                failed.accept(new i_2(3, "No fill."));
            }
        });
    }

    public static final class a_2 {
        public d_2 b() {
            return new d_2();
        }
    }
}
