// Stand-in for AdMob's RewardedAd. Without an ad network nothing loads; a test's fake network
// (AdRequest.network) yields an ad that, having no UI here, is shown, grants its reward and is dismissed at once.
package w4;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;

public final class b_2 {
    private a2.i_2 callback;
    private boolean shown;

    private b_2() {
    }

    public static void b(Context context, String unitId, AdRequest request, c_2 loadCallback) {
        request.c(unitId, () -> loadCallback.y(new b_2()), loadCallback::w);
    }

    public void c(a2.i_2 fullScreenCallback) {
        callback = fullScreenCallback;
    }

    public void d(Activity activity, f4.l_2 rewardListener) {
        boolean again = shown;
        shown = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            a2.i_2 cb = callback;
            if (again) {
                if (cb != null) {
                    cb.x(new AdError(1, "The ad has already been shown."));
                }
                return;
            }
            if (cb != null) {
                cb.z();
            }
            rewardListener.w(new b2.c_2());
            if (cb != null) {
                cb.s();
            }
        });
    }
}
