// Stand-in for Play services' Tasks.
package g6;

public final class l_2 {
    public static y_2 d(Exception failure) {
        j_2<Object> source = new j_2<>();
        source.a(failure);
        return source.a;
    }
}
