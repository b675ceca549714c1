// Stand-in for Play Review's ReviewException (a failure carrying a Status).
package com.google.android.play.core.review;

import com.google.android.gms.common.api.Status;

public final class ReviewException extends Exception {
    /**
     * Lacks Play Review's getErrorCode().
     */
    public final Status a;

    public ReviewException(Status status) {
        super(status.getStatusCode() + ": " + status.getStatusMessage());
        this.a = status;
    }
}
