// Stand-in for the Firebase components Deferred, with its DeferredHandler (not generic here).
package com.google.firebase.inject;

public interface Deferred {
    interface DeferredHandler {
        void handle(Provider provider);
    }
}
