// Stand-in for the base of Play Review's ReviewManager: s is the review service client (p7.h).
package o4;

public class l_2 {
    public final Object s;

    public l_2(Object client) {
        this.s = client;
    }
}
