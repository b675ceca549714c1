// Stand-in for UMP's main-thread handler holder.
package u5;

import android.os.Handler;
import android.os.Looper;

public final class j0_2 {
    public static final Handler a = new Handler(Looper.getMainLooper());
}
