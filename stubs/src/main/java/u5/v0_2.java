// Stand-in for UMP's ConsentForm.
package u5;

import android.app.Activity;

public interface v0_2 {
    /** Shows the form. */
    void a(Activity activity);
}
