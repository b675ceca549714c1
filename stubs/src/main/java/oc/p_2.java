// Stand-in for Kotlin's Ref.ObjectRef (shrunk oc.p_2): a mutable holder, element in s.
package oc;

public final class p_2<T> {
    public T s;
}
