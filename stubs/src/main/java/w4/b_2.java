// Stand-in for AdMob's RewardedAd. Without an ad network nothing loads; a test's fake network
// (AdRequest.network) yields an ad that, having no UI here, is shown, grants its reward and is dismissed at once.
package w4;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class b_2 {
    private FullScreenContentCallback callback;
    private boolean shown;

    private b_2() {
    }

    public static void b(Context context, String unitId, AdRequest request, c_2 loadCallback) {
        request.c(unitId, () -> loadCallback.y(new b_2()), loadCallback::w);
    }

    public void c(FullScreenContentCallback fullScreenCallback) {
        callback = fullScreenCallback;
    }

    public void d(Activity activity, f4.l_2 rewardListener) {
        boolean again = shown;
        shown = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            FullScreenContentCallback cb = callback;
            if (again) {
                if (cb != null) {
                    cb.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown."));
                }
                return;
            }
            if (cb != null) {
                cb.onAdShowedFullScreenContent();
            }
            rewardListener.w(new b2.c_2());
            if (cb != null) {
                cb.onAdDismissedFullScreenContent();
            }
        });
    }
}
