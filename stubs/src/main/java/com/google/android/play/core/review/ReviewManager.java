// Stand-in for Play Review's ReviewManager. The review flow shows nothing here; as with the real
// one, its task succeeds once the flow is over, whether or not anything was shown.
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.TaskImpl;

public final class ReviewManager extends ReviewManagerBase {
    public ReviewManager(ReviewServiceClient client) {
        super(client);
    }

    public TaskImpl launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        TaskCompletionSource<Object> source = new TaskCompletionSource<>();
        if (reviewInfo == null) {
            source.setException(new IllegalArgumentException("reviewInfo is null"));
        } else {
            source.setResult(null);
        }
        return source.getTask();
    }
}
