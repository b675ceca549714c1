// Stand-in for AdMob's AdRequest: no ad network is reachable here, so a request ends in no fill.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;
import java.util.function.Predicate;

public final class AdRequest {
    /** Test hook: a fake ad network telling, per ad unit id, whether an ad fills. null: no network. */
    public static volatile Predicate<String> network;

    AdRequest() {
    }

    /** Sends this request for unitId; the answer (filled, or failed with no fill) comes on the main looper. */
    public void c(String unitId, Runnable filled, Consumer<LoadAdError> failed) {
        Predicate<String> net = network;
        // With no test network set, every request ends in no fill. The SDK asks the ad network
        // instead.
        boolean fill = net != null && net.test(unitId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fill) {
                filled.run();
            } else {
                failed.accept(new LoadAdError(3, "No fill."));
            }
        });
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
