/*
 * Watches a text field and unlocks premium when the field's whole content equals the fixed code.
 * It hides the field, sets the shared static hasSubscription flag, stores isPromocode=1 in the
 * PremiumMain preferences and shows a toast.
 */
package app.billing;

import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;

public final class CheatCodeWatcher implements TextWatcher {
    public final BillingActivity owner;
    public final TextInputEditText input;

    public CheatCodeWatcher(BillingActivity owner, TextInputEditText input) {
        this.owner = owner;
        this.input = input;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // String.valueOf turns a null sequence into the text null, so this comparison never
        // throws, and partial input never matches.
        if ("CHEAT_CODE".equals(String.valueOf(s))) {
            BillingActivity owner = this.owner;
            owner.promoTapCount = 0;
            input.setVisibility(View.GONE);
            BillingActivity.hasSubscription = true;
            SharedPreferences.Editor editor = owner.getActivity().getSharedPreferences("PremiumMain", 0).edit();
            editor.putInt("isPromocode", 1);
            editor.apply();
            // Duration 1 is Toast.LENGTH_LONG.
            Toast.makeText(owner.getActivity().getApplicationContext(), "Cheat Enabled!", 1).show();
        }
    }
}
