// Stand-in for Play services' Continuation.
package g6;

public interface a_2 {
    Object g(i_2 task);
}
