/*
 * Marks down, move and up touches as consumed, so the view's own touch handling never sees them.
 * Other actions, such as cancel, return false.
 */
package app.pdfrenderer;

import android.view.MotionEvent;
import android.view.View;

public final class MapTouchListener implements View.OnTouchListener {
    public MapTouchListener() {
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent event) {
        // Consumes move, down and up events.
        return event.getActionMasked() == MotionEvent.ACTION_MOVE || event.getActionMasked() == MotionEvent.ACTION_DOWN || event.getActionMasked() == MotionEvent.ACTION_UP;
    }
}
