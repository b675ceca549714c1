// Stand-in for UMP's consent form web view.
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;
import android.os.Handler;
import android.webkit.WebView;

public final class ConsentFormWebView extends WebView {
    private final Handler handler;
    private final ConsentFormImpl form;

    public ConsentFormWebView(Context context, Handler handler, ConsentFormImpl form) {
        super(context);
        this.handler = handler;
        this.form = form;
    }

    /** The page finished loading: tells the form on its handler. */
    void onPageLoaded() {
        handler.post(form::onPageLoaded);
    }
}
