// Stand-in for Play Review's review-info request, run on the connection's thread. It succeeds
// only when the Play Store offers its in-app review service.
package p7;

import android.content.Intent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.review.ReviewException;
import com.google.android.play.core.review.ReviewInfo;

public final class f_2 implements Runnable {
    private final h manager;
    private final TaskCompletionSource request;
    private final TaskCompletionSource result;

    public f_2(h manager, TaskCompletionSource request, TaskCompletionSource result) {
        this.manager = manager;
        this.request = request;
        this.result = result;
    }

    @Override
    public void run() {
        Intent service = new Intent("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE")
                .setPackage("com.android.vending");
        if (manager.a.d.getPackageManager().resolveService(service, 0) == null) {
            h.c.a("No review service for %s", manager.b);
            request.setException(new ReviewException(new Status(-1, "Review Error(-1): " + r7.a_2.a.get(-1))));
            return;
        }
        result.setResult(new ReviewInfo());
    }
}
