/*
 * On click, shows the brand splash over the owner's activity, then loads a rewarded ad with the
 * first reward unit id. The result goes to a RewardedAdLoadCallback for the same owner.
 */
package app.billing;

import android.view.View;

import com.solnerix.busanmap.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

public final class RewardAdClickListener implements View.OnClickListener {
    public final BillingActivity owner;

    public RewardAdClickListener(BillingActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        BillingActivity owner = this.owner;
        BillingActivity.Companion.showBrandSplash(owner.getActivity(), true);
        RewardedAd.load(owner.getActivity(), owner.getActivity().getString(R.string.rewardUnitID1), new AdRequest.Builder().build(), new RewardedAdLoadCallback(owner));
    }
}
