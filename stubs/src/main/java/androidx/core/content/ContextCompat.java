// Stand-in for AndroidX's ContextCompat: the permission check and receiver registration with an export flag.
package androidx.core.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

public final class ContextCompat {
    // Not exported: only this app's own PendingIntents reach the purchases receiver.
    public static final int RECEIVER_NOT_EXPORTED = Context.RECEIVER_NOT_EXPORTED;

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter, int flags) {
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, flags);
        } else {
            // Below API 33 the flags are dropped, while AndroidX then guards a not-exported
            // receiver with a permission only the app holds.
            context.registerReceiver(receiver, filter);
        }
    }
}
