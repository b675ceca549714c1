// Stand-in for AndroidX's Fragment (J() is a lifecycle call under its shrunk name).
package androidx.fragment.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public class Fragment {
    /** Layout resource inflated as this fragment's view. */
    public int mContentLayoutId;
    Activity activity;

    /** Called once this fragment's view exists. */
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void J() {
    }

    /** The activity this fragment is attached to. */
    public final Activity requireActivity() {
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return activity;
    }
}
