// Stand-in for the consent form's delayed task; kind 2 is the form's load timeout.
package com.google.android.gms.internal.consent_sdk;

public final class ConsentFormDelayedTask implements Runnable {
    private final int kind;
    private final Object target;

    public ConsentFormDelayedTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 2) {
            ((ConsentFormImpl) target).onLoadTimeout();
        }
    }
}
