// Stand-in for RxJava's Predicate, beside app.functions.Predicate.
package io.reactivex.functions;

/**
 * Unlike RxJava's Predicate, test here takes a raw Object and declares no checked Exception.
 */
public interface Predicate {
    boolean test(Object value);
}
