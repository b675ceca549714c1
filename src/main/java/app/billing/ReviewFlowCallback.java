package app.billing;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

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
                p7.b_2 reviewInfo = (p7.b_2) task.getResult();
                o4.l0_2 reviewManager = owner.reviewManager;
                g6.y_2 flow = reviewManager.c(owner.getActivity(), reviewInfo);
                flow.addOnCompleteListener(new ReviewResultCallback(owner, reviewLink));
            } else {
                owner.openUrl(reviewLink);
            }
        } catch (Exception e) {
            // failures of the review flow are ignored
        }
    }
}
