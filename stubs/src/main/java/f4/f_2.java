// Stand-in for AdMob's AdView (banner).
package f4;

import android.content.Context;

public final class f_2 extends h {
    public f_2(Context context) {
        super(context);
    }
}
