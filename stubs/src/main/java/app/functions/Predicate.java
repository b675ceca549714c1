// Stand-in for RxJava's Predicate (tests a value).
package app.functions;

public interface Predicate {
    boolean test(Object value);
}
