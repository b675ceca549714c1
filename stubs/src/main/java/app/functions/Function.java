// Stand-in for RxJava's Function (maps one value to another).
package app.functions;

public interface Function {
    Object apply(Object value);
}
