/*
 * Runnable that makes three buttons and a floating action button visible together, with a delayed
 * transition on the held layout so the change animates.
 */
package app.billing;

import android.view.View;
import android.widget.LinearLayout;

import androidx.transition.TransitionManager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kotlin.jvm.internal.Ref;

public final class ShowButtonsRunnable implements Runnable {
    /**
     * element must be set before run(), since beginDelayedTransition needs a non-null scene root.
     */
    public final Ref.ObjectRef<LinearLayout> layout;
    public final MaterialButton buttonFirst;
    public final MaterialButton buttonSecond;
    public final MaterialButton buttonThird;
    public final FloatingActionButton fabAction;

    public ShowButtonsRunnable(
            Ref.ObjectRef<LinearLayout> layout,
            MaterialButton buttonFirst,
            MaterialButton buttonSecond,
            MaterialButton buttonThird,
            FloatingActionButton fabAction) {
        this.layout = layout;
        this.buttonFirst = buttonFirst;
        this.buttonSecond = buttonSecond;
        this.buttonThird = buttonThird;
        this.fabAction = fabAction;
    }

    @Override
    public final void run() {
        // The layout is read from the holder when this runs, not when it is built. The call on it
        // comes before all four visibility changes.
        TransitionManager.beginDelayedTransition(this.layout.element);
        // Changes made after beginDelayedTransition and before the next frame are captured and
        // animated inside the layout.
        this.buttonFirst.setVisibility(View.VISIBLE);
        this.buttonSecond.setVisibility(View.VISIBLE);
        this.buttonThird.setVisibility(View.VISIBLE);
        // Views that are already VISIBLE stay as they are, so a repeat run changes nothing
        // visible.
        this.fabAction.setVisibility(View.VISIBLE);
    }
}
