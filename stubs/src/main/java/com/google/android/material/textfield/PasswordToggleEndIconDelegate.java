// Stand-in for Material's password-toggle end-icon delegate of a text field: editText is its field, refreshIconState() refreshes its icon.
package com.google.android.material.textfield;

import android.widget.EditText;

public abstract class PasswordToggleEndIconDelegate {
    public EditText editText;

    public abstract void refreshIconState();
}
