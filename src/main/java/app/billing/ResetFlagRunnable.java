/*
 * Runnable that sets the host's viewDetached to false when run, the same effect as
 * ClearFlagRunnable.
 */
package app.billing;

public final class ResetFlagRunnable implements Runnable {
    public final BillingActivity host;

    public ResetFlagRunnable(BillingActivity host) {
        this.host = host;
    }

    @Override
    public final void run() {
        this.host.viewDetached = false;
    }
}
