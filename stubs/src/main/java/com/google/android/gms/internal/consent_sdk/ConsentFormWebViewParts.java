// Stand-in for UMP's form web view parts: root gives its context, formProvider the form it reports to.
package com.google.android.gms.internal.consent_sdk;

public final class ConsentFormWebViewParts {
    public final FormComponentRoot root;
    public final ConsentFormProvider formProvider;

    ConsentFormWebViewParts(FormComponentRoot root, ConsentFormProvider form) {
        this.root = root;
        this.formProvider = form;
    }
}
