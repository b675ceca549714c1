// Stand-in for Play Review's review-info request, run on the connection's thread. It succeeds
// only when the Play Store offers its in-app review service.
package com.google.android.play.core.review;

import android.content.Intent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.review.internal.ReviewErrorTables;

public final class ReviewInfoRequest implements Runnable {
    private final ReviewServiceClient manager;
    private final TaskCompletionSource request;
    private final TaskCompletionSource result;

    public ReviewInfoRequest(ReviewServiceClient manager, TaskCompletionSource request, TaskCompletionSource result) {
        this.manager = manager;
        this.request = request;
        this.result = result;
    }

    @Override
    public void run() {
        Intent service = new Intent("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE")
                .setPackage("com.android.vending");
        if (manager.connection.context.getPackageManager().resolveService(service, 0) == null) {
            ReviewServiceClient.logger.info("No review service for %s", manager.packageName);
            request.setException(new ReviewException(new Status(-1, "Review Error(-1): " + ReviewErrorTables.messages.get(-1))));
            return;
        }
        // Succeeds with an empty ReviewInfo without contacting the service, whereas Play Review
        // gets its ReviewInfo from the Play Store's review service.
        result.setResult(new ReviewInfo());
    }
}
