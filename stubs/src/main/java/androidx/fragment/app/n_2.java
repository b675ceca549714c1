// Stand-in for AndroidX's Fragment (shrunk androidx.fragment.app.n_2).
package androidx.fragment.app;

import android.app.Activity;
import android.view.View;

public class n_2 {
    /** Layout resource inflated as this fragment's view. */
    public int i0;
    Activity activity;

    /** Called once this fragment's view exists. */
    public void Q(View view) {
    }

    public void J() {
    }

    /** The activity this fragment is attached to. */
    public final Activity T() {
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return activity;
    }
}
