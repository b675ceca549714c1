// Stand-in for UMP's form provider: one form per component.
package u5;

public final class x_2 {
    private final g_2 root;
    private final w_2 settings;
    private m_2 form;

    x_2(g_2 root, w_2 settings) {
        this.root = root;
        this.settings = settings;
    }

    public synchronized m_2 b() {
        if (form == null) {
            form = new m_2(root, settings, this);
        }
        return form;
    }
}
