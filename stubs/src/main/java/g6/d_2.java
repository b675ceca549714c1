// Stand-in for Play services' OnCompleteListener.
package g6;

public interface d_2 {
    void b(i_2 task);
}
