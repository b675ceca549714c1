// Stand-in for UMP's consent form builder: t the component root, u the form settings.
package u5;

public final class h_2 {
    public g_2 t;
    public w_2 u;

    h_2(g_2 root) {
        this.t = root;
    }

    /** A fresh builder on the same root. */
    public h_2 b() {
        return new h_2(t);
    }
}
