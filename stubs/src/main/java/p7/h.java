// Stand-in for Play Review's review service client: a is the connection to the Play Store, null
// when the Play Store app is not installed.
package p7;

import android.content.Context;
import android.content.pm.PackageManager;

public final class h {
    public static final q7.g_2 c = new q7.g_2("ReviewService");

    public final q7.p_2 a;
    public final String b;

    public h(Context context) {
        this.b = context.getPackageName();
        q7.p_2 connection;
        try {
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            connection = new q7.p_2(context, c);
        } catch (PackageManager.NameNotFoundException e) {
            connection = null;
        }
        this.a = connection;
    }
}
