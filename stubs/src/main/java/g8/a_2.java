// Stand-in for the Firebase Analytics holder the app fills once (a), under lock b.
package g8;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class a_2 {
    public static volatile FirebaseAnalytics a;
    public static final Object b = new Object();
}
