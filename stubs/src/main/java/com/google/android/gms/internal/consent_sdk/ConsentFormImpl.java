// Stand-in for UMP's consent form: its page settings, web view parts, web view and pending load listeners.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

import java.util.concurrent.atomic.AtomicReference;

public final class ConsentFormImpl implements ConsentForm {
    public final ConsentFormSettings settings;
    public final ConsentFormWebViewParts webViewParts;
    public WebView webView;
    public final AtomicReference<FormLoadListeners> pendingLoadListeners = new AtomicReference<>();

    ConsentFormImpl(FormComponentRoot root, ConsentFormSettings settings, ConsentFormProvider provider) {
        this.settings = settings;
        this.webViewParts = new ConsentFormWebViewParts(root, provider);
    }

    /** The page loaded. */
    void onPageLoaded() {
        FormLoadListeners listener = pendingLoadListeners.getAndSet(null);
        if (listener != null) {
            listener.onFormLoaded(this);
        }
    }

    /** Load timeout: a load still pending fails. */
    public void onLoadTimeout() {
        FormLoadListeners listener = pendingLoadListeners.getAndSet(null);
        if (listener != null) {
            listener.onFormLoadFailed(new FormError("The consent form did not load in time."));
        }
    }

    /**
     * Takes no dismissed listener, unlike UMP's show(Activity, OnConsentFormDismissedListener), so
     * nothing reports when the dialog closes.
     */
    @Override
    public void show(Activity activity) {
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(webView);
        dialog.show();
    }
}
