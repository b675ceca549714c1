// Stand-in for the event-transport Uploader under its shrunk name a4.n_2 (only its store c is used).
package a4;

public final class n_2 {
    public final b4.u_2 c;

    public n_2(b4.u_2 c) {
        this.c = c;
    }
}
