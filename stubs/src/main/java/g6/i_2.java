// Stand-in for Play services' Task.
package g6;

public abstract class i_2 {
    /** Completed successfully. */
    public abstract boolean n();

    /** The result; throws when the task did not succeed. */
    public abstract Object j();

    /** The failure, or null. */
    public abstract Exception i();
}
