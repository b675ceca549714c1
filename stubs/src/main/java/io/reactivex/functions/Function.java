// Stand-in for RxJava's Function, beside app.functions.Function.
package io.reactivex.functions;

/**
 * Unlike RxJava's Function, apply here is not generic and declares no checked Exception.
 */
public interface Function {
    Object apply(Object value);
}
