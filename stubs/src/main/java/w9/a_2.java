// Stand-in for the Firebase components Deferred under its shrunk name w9.a_2.
package w9;

public interface a_2 {
    interface a_3 {
        void a(b_2 provider);
    }
}
