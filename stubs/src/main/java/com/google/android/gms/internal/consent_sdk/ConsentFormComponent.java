// Stand-in for UMP's consent form component: formProvider provides the form.
package com.google.android.gms.internal.consent_sdk;

public final class ConsentFormComponent {
    public final ConsentFormProvider formProvider;

    public ConsentFormComponent(FormComponentRoot root, ConsentFormSettings settings) {
        this.formProvider = new ConsentFormProvider(root, settings);
    }
}
