// Stand-in for UMP's consent form component: a provides the form.
package u5;

public final class f_2 {
    public final x_2 a;

    public f_2(g_2 root, w_2 settings) {
        this.a = new x_2(root, settings);
    }
}
