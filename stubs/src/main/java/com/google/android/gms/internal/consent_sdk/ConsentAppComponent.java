// Stand-in for UMP's per-app entry point: the consent information and the consent store.
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

import com.google.android.ump.ConsentInformation;

public final class ConsentAppComponent {
    private static ConsentAppComponent instance;

    private final Context app;
    private final ConsentStore store;
    private final ConsentInformation info;

    private ConsentAppComponent(Context app) {
        this.app = app;
        this.store = new ConsentStore(app);
        this.info = new ConsentInformation(store);
    }

    public static synchronized ConsentAppComponent get(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.app != app) {
            instance = new ConsentAppComponent(app);
        }
        return instance;
    }

    public ConsentInformation getConsentInformation() {
        return info;
    }

    public ConsentStore getConsentStore() {
        return store;
    }
}
