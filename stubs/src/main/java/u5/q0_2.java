// Stand-in for UMP's per-app entry point: the consent information and the consent store.
package u5;

import android.content.Context;

import com.google.android.ump.ConsentInformation;

public final class q0_2 {
    private static q0_2 instance;

    private final Context app;
    private final o0_2 store;
    private final ConsentInformation info;

    private q0_2(Context app) {
        this.app = app;
        this.store = new o0_2(app);
        this.info = new ConsentInformation(store);
    }

    public static synchronized q0_2 a(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.app != app) {
            instance = new q0_2(app);
        }
        return instance;
    }

    public ConsentInformation b() {
        return info;
    }

    public o0_2 c() {
        return store;
    }
}
