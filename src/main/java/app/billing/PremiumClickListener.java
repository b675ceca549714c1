/*
 * Click handler whose kind selects the action. Kind 0 refreshes the lotto numbers on a LottoScreen
 * owner. Any other kind shows the brand splash and loads a rewarded ad, passing the result to a
 * RewardedAdLoadCallback for the owner.
 */
package app.billing;

import android.view.View;

import com.solnerix.busanmap.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

public final class PremiumClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public PremiumClickListener(int kind, BillingActivity owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((LottoScreen) this.owner).refreshLottoNumbers();
                return;
            default:
                BillingActivity billingActivity = (BillingActivity) this.owner;
                BillingActivity.Companion.showBrandSplash(billingActivity.getActivity(), true);
                // The splash is raised first, so it is already showing while the asynchronous load
                // runs.
                RewardedAd.load(billingActivity.getActivity(), billingActivity.getActivity().getString(R.string.rewardUnitID1), new AdRequest.Builder().build(), new RewardedAdLoadCallback(billingActivity));
                return;
        }
    }
}
