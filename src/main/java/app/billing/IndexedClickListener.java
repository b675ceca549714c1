/*
 * Click handler shared by four unrelated targets, chosen by the index given at construction. The
 * target must match the case, or the cast throws. Indexes 0 and 1 trigger the stored back-pressed
 * callback, and index 1 then reloads. Index 2 toggles a dropdown, and any other index toggles
 * password masking.
 */
package app.billing;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import com.google.android.material.textfield.DropdownMenuEndIconDelegate;
import com.google.android.material.textfield.PasswordToggleEndIconDelegate;

public final class IndexedClickListener implements View.OnClickListener {
    public final int index;
    public final Object target;

    public IndexedClickListener(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0: {
                LottoScreen screen = (LottoScreen) this.target;
                androidx.activity.OnBackPressedCallback callback = screen.backPressedCallback;
                callback.handleOnBackPressed();
                return;
            }
            case 1: {
                BillingActivity billingActivity = (BillingActivity) this.target;
                androidx.activity.OnBackPressedCallback callback = billingActivity.backPressedCallback;
                callback.handleOnBackPressed();
                // Reload runs only after the back handling has finished.
                billingActivity.reload();
                return;
            }
            case 2:
                ((DropdownMenuEndIconDelegate) this.target).showHideDropdown();
                return;
            default:
                PasswordToggleEndIconDelegate delegate = (PasswordToggleEndIconDelegate) this.target;
                // With no attached edit text, the click does nothing.
                if (delegate.editText != null) {
                    // The selection end is saved first because replacing the transformation method
                    // can move the cursor. Restoring it afterwards keeps the cursor where the user
                    // left it.
                    int selectionEnd = delegate.editText.getSelectionEnd();
                    if (delegate.editText.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        delegate.editText.setTransformationMethod(null);
                    } else {
                        delegate.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    // A negative end means there is no selection, so nothing is restored.
                    if (selectionEnd >= 0) {
                        delegate.editText.setSelection(selectionEnd);
                    }
                    delegate.refreshIconState();
                    return;
                }
                return;
        }
    }
}
