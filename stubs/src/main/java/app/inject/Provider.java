// Stand-in for Firebase components' Provider (hands out an instance).
package app.inject;

public interface Provider<T> {
    T get();
}
