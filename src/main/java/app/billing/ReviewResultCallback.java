package app.billing;

public final class ReviewResultCallback implements g6.d_2 {
    public final LottoScreen owner;
    public final String reviewLink;

    public ReviewResultCallback(LottoScreen owner, String reviewLink) {
        this.owner = owner;
        this.reviewLink = reviewLink;
    }

    @Override
    public final void b(g6.i_2 task) {
        if (!task.n()) {
            this.owner.openUrl(this.reviewLink);
        }
    }
}
