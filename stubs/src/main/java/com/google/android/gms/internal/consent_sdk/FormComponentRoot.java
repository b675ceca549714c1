// Stand-in for UMP's form component root: the context forms are built with.
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

public final class FormComponentRoot {
    private final Context a;

    FormComponentRoot(Context context) {
        this.a = context;
    }

    public Context getContext() {
        return a;
    }
}
