/*
 * Handles the result of requesting review info. On success it launches the in-app review flow and
 * hands that flow's outcome to a ReviewResultCallback; otherwise it opens the review link
 * directly. Any exception along the way is swallowed.
 */
package app.billing;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskImpl;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

public final class ReviewFlowCallback implements OnCompleteListener {
    public final LottoScreen owner;
    public final String reviewLink;

    public ReviewFlowCallback(LottoScreen owner, String reviewLink) {
        this.owner = owner;
        this.reviewLink = reviewLink;
    }

    @Override
    public final void onComplete(Task task) {
        LottoScreen owner = this.owner;
        String reviewLink = this.reviewLink;
        try {
            if (task.isSuccessful()) {
                // getResult is read only after isSuccessful, since it throws on a failed task.
                ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
                ReviewManager reviewManager = owner.reviewManager;
                TaskImpl flow = reviewManager.launchReviewFlow(owner.getActivity(), reviewInfo);
                // The same link is passed on, so a failed flow can still fall back to it.
                flow.addOnCompleteListener(new ReviewResultCallback(owner, reviewLink));
            } else {
                owner.openUrl(reviewLink);
            }
        } catch (Exception e) {
            // failures of the review flow are ignored
        }
    }
}
