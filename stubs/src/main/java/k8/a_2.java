// Stand-in for Crashlytics' deferred analytics holder under its shrunk name k8.a_2.
package k8;

import java.util.ArrayList;

public final class a_2 {
    public final ArrayList<n8.a_2> d = new ArrayList<>();
    public x1.s_2 c;
    public m8.c_2 b;
}
