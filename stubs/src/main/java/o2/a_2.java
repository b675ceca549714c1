// Stand-in for Play Billing's BillingClientStateListener.
package o2;

import com.android.billingclient.api.BillingResult;

public interface a_2 {
    /** Setup finished with this result. */
    void a(BillingResult result);

    /** The service disconnected. */
    void b();
}
