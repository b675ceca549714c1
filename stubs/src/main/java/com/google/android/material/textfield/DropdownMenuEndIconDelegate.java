// Stand-in for Material's dropdown-menu end-icon delegate of a text field; showHideDropdown() is its icon-click action.
package com.google.android.material.textfield;

public abstract class DropdownMenuEndIconDelegate {
    public abstract void showHideDropdown();
}
