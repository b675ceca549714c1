// Stand-in for UMP's consent form builder: root the component root, settings the form settings.
package com.google.android.gms.internal.consent_sdk;

public final class ConsentFormBuilder {
    public FormComponentRoot root;
    public ConsentFormSettings settings;

    ConsentFormBuilder(FormComponentRoot root) {
        this.root = root;
    }

    /** A fresh builder on the same root. */
    public ConsentFormBuilder newBuilder() {
        return new ConsentFormBuilder(root);
    }
}
