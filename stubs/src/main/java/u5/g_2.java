// Stand-in for UMP's form component root: the context forms are built with.
package u5;

import android.content.Context;

public final class g_2 {
    private final Context a;

    g_2(Context context) {
        this.a = context;
    }

    public Context b() {
        return a;
    }
}
