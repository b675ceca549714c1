package app.billing;

public final class ReviewFlowCallback implements g6.d_2 {
    public final LottoScreen owner;
    public final String reviewLink;

    public ReviewFlowCallback(LottoScreen owner, String reviewLink) {
        this.owner = owner;
        this.reviewLink = reviewLink;
    }

    @Override
    public final void b(g6.i_2 task) {
        LottoScreen owner = this.owner;
        String reviewLink = this.reviewLink;
        try {
            if (task.n()) {
                p7.b_2 reviewInfo = (p7.b_2) task.j();
                o4.l0_2 reviewManager = owner.reviewManager;
                g6.y_2 flow = reviewManager.c(owner.getActivity(), reviewInfo);
                flow.b(new ReviewResultCallback(owner, reviewLink));
            } else {
                owner.openUrl(reviewLink);
            }
        } catch (Exception e) {
            // failures of the review flow are ignored
        }
    }
}
