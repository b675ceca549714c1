// Stand-in for Firebase components' Deferred (a dependency that may arrive later).
package app.inject;

public interface Deferred {
    /** Called with the provider once the dependency is available. */
    interface DeferredHandler {
        void handle(Provider provider);
    }
}
