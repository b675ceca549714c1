// Stand-in for a bundled single-element immutable list factory.
package m5;

import java.util.Collections;
import java.util.List;

public final class a_2 {
    public static <T> List<T> s(T item) {
        return Collections.singletonList(item);
    }
}
