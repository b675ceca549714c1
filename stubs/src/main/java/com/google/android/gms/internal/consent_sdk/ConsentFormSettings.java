// Stand-in for UMP's form settings: the form page's base URL and HTML.
package com.google.android.gms.internal.consent_sdk;

public final class ConsentFormSettings {
    public final String baseUrl;
    public final String html;

    public ConsentFormSettings(String baseUrl, String html) {
        this.baseUrl = baseUrl;
        this.html = html;
    }
}
