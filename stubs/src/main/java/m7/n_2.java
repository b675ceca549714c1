// Stand-in for a Material text-field end-icon delegate (shrunk m7.n_2); u() is its icon-click action.
package m7;

public abstract class n_2 {
    public abstract void u();
}
