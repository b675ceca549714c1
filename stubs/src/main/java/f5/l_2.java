// Stand-in for Play Core's request-finished listener (kind 1): drops the request from its connection.
package f5;

public final class l_2 implements g6.d_2 {
    private final q7.p_2 connection;
    private final g6.j_2 source;
    private final int kind;

    public l_2(q7.p_2 connection, g6.j_2 source, int kind) {
        this.connection = connection;
        this.source = source;
        this.kind = kind;
    }

    @Override
    public void b(g6.i_2 task) {
        if (kind != 1) {
            return;
        }
        synchronized (connection.f) {
            connection.e.remove(source);
            connection.k.decrementAndGet();
        }
    }
}
