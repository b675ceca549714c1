// Stand-in for UMP's form provider: one form per component.
package com.google.android.gms.internal.consent_sdk;

public final class ConsentFormProvider {
    private final FormComponentRoot root;
    private final ConsentFormSettings settings;
    private ConsentFormImpl form;

    ConsentFormProvider(FormComponentRoot root, ConsentFormSettings settings) {
        this.root = root;
        this.settings = settings;
    }

    public synchronized ConsentFormImpl getForm() {
        if (form == null) {
            form = new ConsentFormImpl(root, settings, this);
        }
        return form;
    }
}
