// Stand-in for the consent form's delayed task; kind 2 is the form's load timeout.
package m4;

public final class g3_2 implements Runnable {
    private final int kind;
    private final Object target;

    public g3_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 2) {
            ((u5.m_2) target).c();
        }
    }
}
