// Stand-in for UMP's consent-information update request. With no consent server, the answer comes
// from the store: consent is required only when form settings are there (never, unless a test adds them).
package u5;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;

public final class y0_2 implements Runnable {
    private final o0_2 store;
    private final ConsentInformation.OnConsentInfoUpdateSuccessListener success;

    /** The activity, parameters and failure listener serve the server exchange, absent here. */
    public y0_2(o0_2 store, Activity activity, ConsentRequestParameters params, ConsentInformation.OnConsentInfoUpdateSuccessListener success, ConsentInformation.OnConsentInfoUpdateFailureListener failure) {
        this.store = store;
        this.success = success;
    }

    @Override
    public void run() {
        store.e.incrementAndGet();
        store.d = store.b.get() != null ? ConsentInformation.ConsentStatus.REQUIRED : ConsentInformation.ConsentStatus.NOT_REQUIRED;
        j0_2.a.post(success::onConsentInfoUpdateSuccess);
    }
}
