// Stand-in for UMP's ConsentForm.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {
    /** Shows the form. */
    void show(Activity activity);
}
