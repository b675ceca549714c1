// Stand-in for the base of Play Review's ReviewManager: client is the review service client
// (ReviewServiceClient).
package com.google.android.play.core.review;

public class ReviewManagerBase {
    public final Object client;

    public ReviewManagerBase(Object client) {
        this.client = client;
    }
}
