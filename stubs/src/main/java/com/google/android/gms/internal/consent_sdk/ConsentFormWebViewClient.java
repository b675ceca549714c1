// Stand-in for UMP's consent form WebViewClient.
package com.google.android.gms.internal.consent_sdk;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class ConsentFormWebViewClient extends WebViewClient {
    private final ConsentFormWebView view;

    public ConsentFormWebViewClient(ConsentFormWebView view) {
        this.view = view;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        view.onPageLoaded();
    }
}
