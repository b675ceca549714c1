// Stand-in for Crashlytics' report JSON transform under its shrunk name r8.a_2.
package r8;

import android.util.JsonReader;

import java.io.IOException;

public final class a_2 {
    public static final c9.d_2 a = new c9.d_2();

    private a_2() {
    }

    /** Reads one JSON object into a value. */
    public interface a_3 {
        Object f(JsonReader reader) throws IOException;
    }
}
