// Stand-in for UMP's form web view parts: s gives its context, t the form it reports to.
package u5;

public final class t_2 {
    public final g_2 s;
    public final x_2 t;

    t_2(g_2 root, x_2 form) {
        this.s = root;
        this.t = form;
    }
}
