// Stand-in for AdMob's InterstitialAd. Without an ad network nothing loads; a test's fake network
// (AdRequest.network) yields an ad that, having no UI here, is shown and dismissed at once.
package p4;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;

public final class a_2 {
    private a2.i_2 callback;
    private boolean shown;

    private a_2() {
    }

    public static void b(Context context, String unitId, AdRequest request, b_2 loadCallback) {
        request.c(unitId, () -> loadCallback.y(new a_2()), loadCallback::w);
    }

    public void c(a2.i_2 fullScreenCallback) {
        callback = fullScreenCallback;
    }

    public void e(Activity activity) {
        boolean again = shown;
        shown = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            a2.i_2 cb = callback;
            if (cb == null) {
                return;
            }
            if (again) {
                cb.x(new AdError(1, "The ad has already been shown."));
                return;
            }
            cb.z();
            cb.s();
        });
    }
}
