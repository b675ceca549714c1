// Stand-in for AndroidX's FragmentTransaction: replace() queues a fragment, commit() attaches it on the main thread's next turn.
package androidx.fragment.app;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public final class FragmentTransaction {
    private final Activity activity;
    private final ArrayList<Object[]> ops = new ArrayList<>();

    FragmentTransaction(Activity activity) {
        this.activity = activity;
    }

    /** Queues fragment to replace what the container view containerId shows. */
    public FragmentTransaction replace(int containerId, Fragment fragment, String tag) {
        // The tag is dropped, while AndroidX keeps it for findFragmentByTag.
        ops.add(new Object[] {containerId, fragment});
        return this;
    }

    /** Commits: as in AndroidX, the queued fragments are attached once the main thread is free again. */
    public int commit() {
        new Handler(Looper.getMainLooper()).post(this::run);
        return -1;
    }

    /** Attaches each queued fragment, inflates its layout into its container and calls onViewCreated(view, null). */
    private void run() {
        for (Object[] op : ops) {
            ViewGroup container = activity.findViewById((Integer) op[0]);
            if (container == null) {
                throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString((Integer) op[0]));
            }
            Fragment fragment = (Fragment) op[1];
            container.removeAllViews();
            fragment.activity = activity;
            // Only the layout id is inflated, while AndroidX calls onCreateView, which a subclass
            // may override.
            View view = LayoutInflater.from(activity).inflate(fragment.mContentLayoutId, container, false);
            container.addView(view);
            fragment.onViewCreated(view, null);
        }
        ops.clear();
    }
}
