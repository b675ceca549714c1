// Stand-in for AndroidX's FragmentManager: begins transactions.
package androidx.fragment.app;

import android.app.Activity;

public final class FragmentManager {
    private final Activity activity;

    public FragmentManager(Activity activity) {
        this.activity = activity;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(activity);
    }
}
