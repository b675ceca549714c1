// Stand-in for RxJava's Consumer (the doOnSuccess/doOnError callback), beside app.functions.Consumer.
package io.reactivex.functions;

public interface Consumer {
    void accept(Object value);
}
