/*
 * Click handler that opens a store page, chosen by kind. Kind 0 resets the screen, sets the app
 * manager's launch mode to 2 and opens a developer listing picked by startsWithZero and the
 * package-name prefix. Any other kind opens the subscription page for the activity's purchase SKU
 * and package.
 */
package app.billing;

import android.view.View;

import com.solnerix.crispylib.CrispyAppManager;

public final class StoreLinkClickListener implements View.OnClickListener {
    public final int kind;
    public final LottoScreen screen;

    public StoreLinkClickListener(BillingActivity billingActivity, int kind) {
        this.kind = kind;
        this.screen = billingActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                LottoScreen screen = this.screen;
                screen.resetState();
                // The screen is cast to BillingActivity here, so kind 0 needs one even though the
                // field is typed as LottoScreen.
                CrispyAppManager appManager = ((BillingActivity) screen).appManager;
                if (appManager != null) {
                    appManager.launchMode = 2;
                }
                String url;
                if (screen.startsWithZero()) {
                    url = "https://m.onestore.co.kr/mobilepoc/web/apps/appsDetail/more/sellerOtherProduct.omp?sellerKey=SELLER_KEY&prodId=PRODUCT_ID&categoryId=DP08";
                } else {
                    String packageName = screen.getActivity().getApplicationContext().getPackageName();
                    // Packages under either of the two prefixes get one developer listing, and all
                    // other packages get the other.
                    url = !packageName.startsWith("com.solnerix.contents.")
                            && !packageName.startsWith("com.solnerix.travel.")
                            ? "https://play.google.com/store/apps/developer?id=Sampleware"
                            : "https://play.google.com/store/apps/developer?id=Sampleware Studio";
                }
                screen.openUrl(url);
                return;
            }
            default:
                BillingActivity billingActivity = (BillingActivity) this.screen;
                // SKU and package are joined into the link as they are, so a null value appears as
                // the text null.
                billingActivity.openUrl("https://play.google.com/store/account/subscriptions?sku=" + billingActivity.purchaseSku + "&package=" + billingActivity.purchasePackage);
                return;
        }
    }
}
