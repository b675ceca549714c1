// Stand-in for Play services' TaskCompletionSource.
package g6;

public final class j_2<T> {
    public final y_2 a = new y_2();

    public void a(Exception failure) {
        a.c(null, failure);
    }

    public void b(T value) {
        a.c(value, null);
    }
}
