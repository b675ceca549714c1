// Stand-in for Play services' OnSuccessListener.
package g6;

public interface f_2 {
    void d(Object result);
}
