// Stand-in for UMP's pair of form-load listeners.
package u5;

import app.billing.ConsentFormLoadListener;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

public final class l_2 {
    private final ConsentFormLoadListener success;
    private final ConsentInformation.OnConsentInfoUpdateFailureListener failure;

    public l_2(ConsentFormLoadListener success, ConsentInformation.OnConsentInfoUpdateFailureListener failure) {
        this.success = success;
        this.failure = failure;
    }

    void a(ConsentForm form) {
        success.onConsentFormLoadSuccess(form);
    }

    void b(FormError error) {
        failure.onConsentInfoUpdateFailure(error);
    }
}
