package app.billing;

import android.view.View;

import com.solnerix.busanmap.R;

public final class RewardAdClickListener implements View.OnClickListener {
    public final BillingActivity owner;

    public RewardAdClickListener(BillingActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        BillingActivity owner = this.owner;
        BillingActivity.Companion.showProgress(owner.getHostActivity(), true);
        w4.b_2.b(owner.getHostActivity(), owner.getHostActivity().getString(R.string.rewardUnitID1), new f4.d_2.a_2().b(), new RewardLoadCallback(owner));
    }
}
