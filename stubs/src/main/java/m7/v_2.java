// Stand-in for Material's password-toggle end-icon delegate (shrunk m7.v_2): f is its field, q() refreshes its icon.
package m7;

import android.widget.EditText;

public abstract class v_2 {
    public EditText f;

    public abstract void q();
}
