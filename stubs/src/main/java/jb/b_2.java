// Stand-in for RxJava's Consumer under its shrunk name jb.b_2 (the doOnSuccess/doOnError callback).
package jb;

public interface b_2 {
    void g(Object value);
}
