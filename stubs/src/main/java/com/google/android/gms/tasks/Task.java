// Stand-in for Play services' Task.
package com.google.android.gms.tasks;

/**
 * Lacks isComplete, listener and continuation methods.
 */
public abstract class Task {
    /** Completed successfully. */
    public abstract boolean isSuccessful();

    /** The result; throws when the task did not succeed. */
    public abstract Object getResult();

    /** The failure, or null. */
    public abstract Exception getException();
}
