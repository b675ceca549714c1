// Stand-in for RxJava's Action (a step run for its side effect).
package app.functions;

public interface Action {
    void run();
}
