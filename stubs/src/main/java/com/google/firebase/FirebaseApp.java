// Stand-in for FirebaseApp: the default app, made at process start by FirebaseInitProvider.
package com.google.firebase;

import android.content.Context;

public final class FirebaseApp {
    private static FirebaseApp defaultApp;

    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    /** Makes the default app for this process's application. */
    public static synchronized FirebaseApp initializeApp(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Replaces the default app when the application context differs; Firebase returns the
        // existing default app.
        if (defaultApp == null || defaultApp.context != app) {
            defaultApp = new FirebaseApp(app);
        }
        return defaultApp;
    }

    public static synchronized FirebaseApp getInstance() {
        if (defaultApp == null) {
            throw new IllegalStateException("The default FirebaseApp is not initialized in this process.");
        }
        return defaultApp;
    }

    public Context getApplicationContext() {
        return context;
    }
}
