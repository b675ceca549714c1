// Stand-in for RxJava's Predicate under its shrunk name jb.d_2.
package jb;

public interface d_2 {
    boolean c(Object value);
}
