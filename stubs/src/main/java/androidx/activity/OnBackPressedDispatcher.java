// Stand-in for AndroidX's OnBackPressedDispatcher.
package androidx.activity;

import android.app.Activity;

import java.util.ArrayList;

public final class OnBackPressedDispatcher {
    private final ArrayList<OnBackPressedCallback> callbacks = new ArrayList<>();
    private final ArrayList<Activity> owners = new ArrayList<>();

    public void addCallback(Activity owner, OnBackPressedCallback callback) {
        owners.add(owner);
        callbacks.add(callback);
    }

    /** Runs the last added enabled callback whose owner is alive; false when none handled it. */
    public boolean onBackPressed() {
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            OnBackPressedCallback callback = callbacks.get(i);
            if (callback.enabled && !owners.get(i).isDestroyed()) {
                callback.handleOnBackPressed();
                return true;
            }
        }
        // When nothing handles the press, this stub only returns false, while AndroidX's
        // dispatcher runs the activity's fallback back action.
        return false;
    }
}
