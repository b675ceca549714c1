/*
 * Covers the map screen of BusanMapActivity: how the image is sized from the screen and the
 * bitmap, dragging, pinch zoom, and the bottom menu. The map is an image inside a horizontal
 * scroll view inside a vertical one. start pulls the touch listener off the vertical view by
 * reflection, so tests feed it events directly. Sizes and zoom live in static fields on
 * BusanMapActivity, and the assertions derive their expected values from them.
 */
package com.solnerix.busanmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.util.ReflectionHelpers;

/** Issue 3: the map fragment, its drag and pinch, and the bottom menu. */
@RunWith(RobolectricTestRunner.class)
public class MapTest {
    private BusanMapActivity activity;
    private View image;
    private View hScroll;
    private View vScroll;
    /**
     * The listener set on the vertical scroll view, which handles both drag and pinch for the map.
     */
    private View.OnTouchListener fragment;

    private void start() {
        activity = Device.start().get();
        shadowOf(Looper.getMainLooper()).idle();
        image = activity.findViewById(R.id.image);
        hScroll = activity.findViewById(R.id.scrollHorizontal);
        vScroll = activity.findViewById(R.id.scrollVertical);
        // mListenerInfo and mOnTouchListener are View's private fields, which hold the listener
        // set through setOnTouchListener.
        fragment = ReflectionHelpers.getField(ReflectionHelpers.getField(vScroll, "mListenerInfo"), "mOnTouchListener");
    }

    /** Tall portrait screen (zoom raised to fill 1.2 screen heights), then landscape; sized once the image's size arrives. */
    @Test
    @Config(qualifiers = "w320dp-h640dp")
    public void mapImageIsSizedFromScreenAndImage() {
        // Each pass starts a fresh activity. The second pass first adds the land qualifier.
        for (boolean land : new boolean[] {false, true}) {
            if (land) {
                RuntimeEnvironment.setQualifiers("+land");
            }
            // The 1000 values are overwritten with the real bitmap size, which the assertions
            // below check.
            BusanMapActivity.imageWidth = BusanMapActivity.imageHeight = 1000; // stale until the size arrives
            start();
            // The vertical scroll view is the container's first child.
            assertEquals(vScroll, ((ViewGroup) activity.findViewById(R.id.container)).getChildAt(0));
            int w = ((BitmapDrawable) ((ImageView) image).getDrawable()).getBitmap().getWidth();
            int h = ((BitmapDrawable) ((ImageView) image).getDrawable()).getBitmap().getHeight();
            assertEquals(w, BusanMapActivity.imageWidth);
            assertEquals(h, BusanMapActivity.imageHeight);
            int sw = activity.getResources().getDisplayMetrics().widthPixels;
            int sh = activity.getResources().getDisplayMetrics().heightPixels;
            assertEquals(land, sw > sh);
            // The layout scale fits the image to screen width in portrait and to screen height in
            // landscape. The zoom is at least 1.5, raised until the image spans 1.2 screen
            // heights. For example, sw 320, sh 640 and a 1000 x 1000 bitmap give a layout scale of
            // 0.32 and a zoom of max(1.5, 768 / 1000 / 0.32) = 2.4.
            float layoutScale = land ? sh / (float) h : sw / (float) w;
            float zoom = Math.max(1.5f, sh * 1.2f / h / layoutScale);
            // In portrait, the tall screen must push the zoom above its 1.5 floor.
            assertTrue(land || zoom > 1.5f);
            assertEquals(w * zoom * layoutScale, image.getLayoutParams().width, 1);
            assertEquals(h * zoom * layoutScale, image.getLayoutParams().height, 1);
        }
    }

    @Test
    public void dragScrollsFromSecondMoveAndHorizontalViewKeepsTouches() {
        start();
        hScroll.scrollTo(50, 0);
        vScroll.scrollTo(0, 50);
        // A down followed by a move at the same point only sets the reference, so nothing scrolls
        // yet. Moving to (70, 80) then adds 30 and 20, scrolling from (50, 50) to (80, 70).
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        touch(MotionEvent.ACTION_MOVE, 100, 100);
        assertScroll(50, 50);
        touch(MotionEvent.ACTION_MOVE, 70, 80);
        assertScroll(80, 70);
        touch(MotionEvent.ACTION_UP, 70, 80);
        // A new down resets the reference. The move to (20, 30) subtracts 10 and 20, giving (70,
        // 50).
        touch(MotionEvent.ACTION_DOWN, 10, 10);
        touch(MotionEvent.ACTION_MOVE, 10, 10);
        assertScroll(80, 70);
        touch(MotionEvent.ACTION_MOVE, 20, 30);
        assertScroll(70, 50);
        touch(MotionEvent.ACTION_UP, 20, 30);

        // The horizontal view never scrolls by itself.
        float[] xs = {200, 150, 100, 50, 50};
        // These are MotionEvent action values: 0 is DOWN, 2 is MOVE, 1 is UP.
        int[] actions = {0, 2, 2, 2, 1};
        for (int i = 0; i < xs.length; i++) {
            // The horizontal view consumes every event but keeps the scroll of 70 that the drag
            // left.
            assertTrue(hScroll.dispatchTouchEvent(MotionEvent.obtain(0, i, actions[i], xs[i], 100, 0)));
        }
        assertEquals(70, hScroll.getScrollX());
    }

    @Test
    public void pinchZoomsAroundCentreWithinLimits() {
        start();
        // Read before the pinches, because they change the zoom and the image's layout size.
        float zoom = BusanMapActivity.zoomScale;
        float layoutScale = BusanMapActivity.layoutScale;
        int w = BusanMapActivity.imageWidth;
        hScroll.scrollTo(100, 0);
        vScroll.scrollTo(0, 60);
        // The first pinch only sets a reference distance of 100. The second, at 80, scales the
        // zoom by sqrt(6400 / 10000) = 0.8. Scroll is kept so the pinch centre stays still: x =
        // (100 + 150) * 0.8 - 150 = 50 and y = (60 + 100) * 0.8 - 100 = 28.
        pinch(100, 100, 200, 100); // centre (150, 100), 100 apart
        pinch(110, 100, 190, 100); // 80 apart: zoom x 0.8
        float zoomed = zoom * (float) Math.sqrt(6400f / 10000f);
        assertEquals(w * zoomed * layoutScale, image.getLayoutParams().width, 1);
        assertScroll((int) ((100 + 150) * zoomed / zoom - 150), (int) ((60 + 100) * zoomed / zoom - 100));

        // Distance 10 against the previous 80 would scale the zoom by 0.125, so it clamps at 1.0.
        // The next pinch, 400 against 10, clamps at 16.0.
        pinch(145, 100, 155, 100); // far below the minimum
        assertEquals((int) (w * 1.0f * layoutScale), image.getLayoutParams().width);
        pinch(0, 100, 400, 100); // far above the maximum
        assertEquals((int) (w * 16.0f * layoutScale), image.getLayoutParams().width);
    }

    @Test
    public void bottomButtonOpensMenuWithLottoOnlyInKorean() {
        // The default locale is JVM-wide, so it is saved here and restored in finally for later
        // tests.
        Locale locale = Locale.getDefault();
        try {
            start();
            for (Locale l : new Locale[] {Locale.KOREA, Locale.US}) {
                Locale.setDefault(l);
                activity.findViewById(R.id.bottomButton).performClick();
                PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
                assertTrue(shadowOf(popup).isShowing());
                assertEquals(6, popup.getMenu().size());
                assertTrue(popup.getMenu().findItem(R.id.add_menu1).isVisible());
                // The lotto item is visible only when the default locale at click time is Korea.
                assertEquals(l == Locale.KOREA, popup.getMenu().findItem(R.id.add_menu_lotto).isVisible());
                popup.dismiss();
            }
        } finally {
            Locale.setDefault(locale);
        }
    }

    private void touch(int action, float x, float y) {
        // Every event must be consumed by the listener.
        assertTrue(fragment.onTouch(vScroll, MotionEvent.obtain(0, 0, action, x, y, 0)));
    }

    private void pinch(float x0, float y0, float x1, float y1) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        float[][] at = {{x0, y0}, {x1, y1}};
        for (int i = 0; i < 2; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = at[i][0];
            coords[i].y = at[i][1];
        }
        // One MOVE event with two finger pointers. After the pointer arrays come metaState,
        // buttonState, x and y precision of 1, and zero for device, edge flags, source and flags.
        // No DOWN is needed before it.
        assertTrue(fragment.onTouch(vScroll, MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 2, props, coords,
                0, 0, 1, 1, 0, 0, 0, 0)));
    }

    private void assertScroll(int x, int y) {
        // Allows 1 px for rounding in the scroll arithmetic.
        assertEquals(x, hScroll.getScrollX(), 1);
        assertEquals(y, vScroll.getScrollY(), 1);
    }
}
