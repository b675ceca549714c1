// Stand-in for RxJava's Function under its shrunk name jb.c_2.
package jb;

public interface c_2 {
    Object e(Object value);
}
