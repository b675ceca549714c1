/*
 * Runnable that calls showBrandSplash with the host's activity and false; InterstitialLoadCallback
 * posts it 500 ms after showing an ad.
 */
package app.billing;

public final class DelayedAdLoader implements Runnable {
    public final BillingActivity host;

    public DelayedAdLoader(BillingActivity host) {
        this.host = host;
    }

    @Override
    public final void run() {
        BillingActivity.Companion.showBrandSplash(this.host.getActivity(), false);
    }
}
