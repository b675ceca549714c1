/*
 * Opens the stored review link in the owner when the review-flow task fails. A successful task
 * does nothing.
 */
package app.billing;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class ReviewResultCallback implements OnCompleteListener {
    public final LottoScreen owner;
    public final String reviewLink;

    public ReviewResultCallback(LottoScreen owner, String reviewLink) {
        this.owner = owner;
        this.reviewLink = reviewLink;
    }

    @Override
    public final void onComplete(Task task) {
        if (!task.isSuccessful()) {
            this.owner.openUrl(this.reviewLink);
        }
    }
}
