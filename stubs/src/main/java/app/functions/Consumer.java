// Stand-in for RxJava's Consumer (takes a value).
package app.functions;

public interface Consumer {
    void accept(Object value);
}
