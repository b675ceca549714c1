// Stand-in for the Firebase components Provider (not generic here), beside the app.inject one.
package com.google.firebase.inject;

public interface Provider {
    Object get();
}
