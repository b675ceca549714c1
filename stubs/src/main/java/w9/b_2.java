// Stand-in for the Firebase components Provider under its shrunk name w9.b_2.
package w9;

public interface b_2 {
    Object get();
}
