// Stand-in for FirebaseApp: the default app, made at process start by FirebaseInitProvider.
package a8;

import android.content.Context;

public final class e_2 {
    private static e_2 defaultApp;

    private final Context context;

    private e_2(Context context) {
        this.context = context;
    }

    /** Makes the default app for this process's application. */
    public static synchronized e_2 d(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (defaultApp == null || defaultApp.context != app) {
            defaultApp = new e_2(app);
        }
        return defaultApp;
    }

    public static synchronized e_2 c() {
        if (defaultApp == null) {
            throw new IllegalStateException("The default FirebaseApp is not initialized in this process.");
        }
        return defaultApp;
    }

    public Context b() {
        return context;
    }
}
