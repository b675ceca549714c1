// Stand-in for AndroidX's FragmentTransaction: e() adds an op, d() commits on the main thread's next turn.
package androidx.fragment.app;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public final class FragmentTransaction {
    private static final int OP_REPLACE = 2;

    private final Activity activity;
    private final ArrayList<Object[]> ops = new ArrayList<>();

    FragmentTransaction(Activity activity) {
        this.activity = activity;
    }

    /** Queues fragment for the container view containerId; op 2 replaces what the container shows. */
    public FragmentTransaction e(int containerId, Fragment fragment, String tag, int op) {
        ops.add(new Object[] {containerId, fragment, op});
        return this;
    }

    /** Commits: as in AndroidX, the queued fragments are attached once the main thread is free again. */
    public void d(boolean allowStateLoss) {
        new Handler(Looper.getMainLooper()).post(this::run);
    }

    /** Attaches each queued fragment, inflates its layout into its container and calls onViewCreated(view, null). */
    private void run() {
        for (Object[] op : ops) {
            ViewGroup container = activity.findViewById((Integer) op[0]);
            if (container == null) {
                throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString((Integer) op[0]));
            }
            Fragment fragment = (Fragment) op[1];
            if ((Integer) op[2] == OP_REPLACE) {
                container.removeAllViews();
            }
            fragment.activity = activity;
            View view = LayoutInflater.from(activity).inflate(fragment.mContentLayoutId, container, false);
            container.addView(view);
            fragment.onViewCreated(view, null);
        }
        ops.clear();
    }
}
