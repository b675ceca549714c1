// Stand-in for UMP's consent store: update executor, consent status, form settings.
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class ConsentStore {
    /** Form builder prototype. */
    public final ConsentFormBuilder formBuilder;
    /** Form settings from the consent server: none here, unless a test puts some in. */
    public final AtomicReference<ConsentFormSettings> formSettings = new AtomicReference<>();
    /** Runs updates; with no server to reach they are local work, done on the main looper. */
    public final Executor updateExecutor = MainThread.handler::post;
    /** Consent status (ConsentInformation.ConsentStatus constants), 0 before any update. */
    public volatile int consentStatus;
    /** Updates run so far. */
    public final AtomicInteger updateCount = new AtomicInteger();

    ConsentStore(Context app) {
        this.formBuilder = new ConsentFormBuilder(new FormComponentRoot(app));
    }
}
