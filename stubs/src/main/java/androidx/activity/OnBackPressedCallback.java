// Stand-in for AndroidX's OnBackPressedCallback.
package androidx.activity;

public abstract class OnBackPressedCallback {
    /**
     * Fixed at construction in this stub, while AndroidX's callback can be switched with
     * setEnabled.
     */
    final boolean enabled;

    public OnBackPressedCallback(boolean enabled) {
        this.enabled = enabled;
    }

    public abstract void handleOnBackPressed();
}
