/*
 * Runnable that clears the host's viewDetached flag, setting it to false each time it runs.
 */
package app.billing;

public final class ClearFlagRunnable implements Runnable {
    public final BillingActivity host;

    public ClearFlagRunnable(BillingActivity host) {
        this.host = host;
    }

    @Override
    public final void run() {
        this.host.viewDetached = false;
    }
}
