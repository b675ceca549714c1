/*
 * Robolectric tests that drive BusanMapActivity through its screens: the bottom-button menu, the
 * three sections, the order in which back closes things, the exit popup and its timing, the rating
 * popup, the menu's pages and the lotto number board. Each test calls start() for a fresh
 * activity, then acts through small helpers that press back through the dispatcher, pick menu
 * items, set the active network's transports and move the main looper's fake clock with idle. The
 * timing checks depend on that clock alone, because animations are scaled to zero. Device.reset
 * runs around every test, and only the finishing test sets BillingActivity.hasPurchase.
 */
package com.solnerix.busanmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupMenu;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import app.billing.BillingActivity;

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Issue 4: sections, back order, exit and rating popups, menu pages and the lotto screen. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Store listing of the app's own package; the tests expect it both as the shared text and as
     * the URL opened when the in-app review fails.
     */
    private static final String PLAY = "https://play.google.com/store/apps/details?id=com.solnerix.busanmap";
    /**
     * Replaced by every start() call, and every helper below reads views from whichever activity
     * was started last.
     */
    private BusanMapActivity activity;

    /**
     * Both annotations sit on one method, so Device.reset also runs after the last test, not only
     * before each one.
     */
    @Before
    @After
    public void resetFlags() {
        Device.reset();
    }

    /**
     * Launches a fresh activity and settles it: idle(0) runs the main-looper tasks already due,
     * and clearing the started activities keeps launches made during start-up out of nextUrl and
     * the later getNextStartedActivity checks.
     */
    private void start() {
        // Transitions end at once, so their frames do not move the clock past the app's delays.
        ReflectionHelpers.callStaticMethod(ValueAnimator.class, "setDurationScale", ClassParameter.from(float.class, 0f));
        activity = Device.start().get();
        idle(0);
        shadowOf(activity).clearNextStartedActivities();
    }

    @Test
    public void menuOpensSectionsAndBackButtonsReturn() {
        start();
        menu(R.id.add_menu1);
        assertSection(R.id.webLayout);
        back();
        assertSection(R.id.mainLayout);
        menu(R.id.add_menu_lotto);
        assertSection(R.id.lottoLayout);
        back();
        assertSection(R.id.mainLayout);
        menu(R.id.add_menu_lotto);
        // Besides the system back, each section's own back button must also return to the main
        // layout.
        activity.findViewById(R.id.lottoBackButton).performClick();
        assertSection(R.id.mainLayout);
        menu(R.id.add_menu1);
        activity.findViewById(R.id.subscrBackButton).performClick();
        assertSection(R.id.mainLayout);
    }

    @Test
    public void backClosesRatingThenSectionThenOpensExitPopup() {
        start();
        // Under Wi-Fi, back on the main layout is expected to open the exit popup rather than the
        // finish message; compare the finishing test.
        network(NetworkCapabilities.TRANSPORT_WIFI);
        menu(R.id.add_menu1);
        // Made visible directly, so the test checks that back closes the rating popup first and
        // leaves the section under it open.
        activity.findViewById(R.id.ratingPopup).setVisibility(View.VISIBLE);
        back();
        assertEquals(View.GONE, vis(R.id.ratingPopup));
        assertSection(R.id.webLayout);
        back();
        assertSection(R.id.mainLayout);
        assertEquals(View.GONE, vis(R.id.endingPopup));

        back();
        // Both the popup and endingBack show at once, while the exit button stays INVISIBLE and
        // keeps its layout space until the entrance animation reveals it.
        assertEquals(View.VISIBLE, vis(R.id.endingPopup));
        assertEquals(View.VISIBLE, vis(R.id.endingBack));
        assertEquals(View.INVISIBLE, vis(R.id.exitButton));
        back(); // ignored while it animates
        // Clock since opening: 800 ms here, then 1100 ms at the next back, which must still be
        // ignored, then 1200 ms when back finally closes the popup.
        idle(800);
        for (int id : new int[] {R.id.moreButton, R.id.starButton, R.id.exitButton, R.id.closeAdButton}) {
            assertEquals(View.VISIBLE, vis(id));
        }
        idle(300);
        back(); // still animating until 1200 ms
        assertEquals(View.VISIBLE, vis(R.id.endingPopup));
        idle(100);
        back();
        assertEquals(View.GONE, vis(R.id.endingPopup));
        assertEquals(View.GONE, vis(R.id.endingBack));
        // After the popup closes, back is ignored for a while: it does nothing at 200 ms and
        // reopens the popup at 300 ms, and this path never finishes the activity.
        idle(200);
        back(); // too soon after closing
        assertEquals(View.GONE, vis(R.id.endingPopup));
        idle(100);
        back();
        assertEquals(View.VISIBLE, vis(R.id.endingPopup));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void withoutCellularOrWifiOrWhenPayingTwoBacksWithin3sFinish() {
        // Three conditions that skip the exit popup: no capabilities at all, Ethernet only, and
        // cellular with a purchase recorded. Each pass starts a new activity.
        for (int kase = 0; kase < 3; kase++) {
            start();
            String msg = activity.getString(R.string.backfinishmsg);
            if (kase == 0) {
                // The cast makes transports itself null, so caps stays null and the network
                // reports no capabilities. An empty array would give capabilities with no
                // transport.
                network((int[]) null);
            } else if (kase == 1) {
                network(NetworkCapabilities.TRANSPORT_ETHERNET);
            } else {
                network(NetworkCapabilities.TRANSPORT_CELLULAR);
                // With this flag set, cellular is also expected to give the finish message instead
                // of the exit popup.
                BillingActivity.hasPurchase = true;
            }
            back();
            assertEquals("case " + kase, 1, snackbars(msg));
            assertEquals(View.GONE, vis(R.id.endingPopup));
            if (kase == 0) {
                // Case 0 also checks the edge of the 3 s window: a second back 3001 ms later
                // counts as a new first back, so the app stays open and one message still shows,
                // and a back 2500 ms after that finishes.
                idle(3001);
                back();
                assertFalse(activity.isFinishing());
                assertEquals(1, snackbars(msg));
                idle(2500);
            }
            back();
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void exitPopupButtons() {
        start();
        // Each button is tried on a freshly opened popup, because the first three buttons all
        // close it.
        openExitPopup();
        activity.findViewById(R.id.moreButton).performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=Sampleware", nextUrl());
        assertEquals(View.GONE, vis(R.id.endingPopup));

        openExitPopup();
        activity.findViewById(R.id.starButton).performClick();
        assertEquals(View.GONE, vis(R.id.endingPopup));
        assertEquals(View.VISIBLE, vis(R.id.ratingPopup));
        // Closes the rating popup, so the next openExitPopup starts from the main layout.
        back();

        openExitPopup();
        activity.findViewById(R.id.closeAdButton).performClick();
        assertEquals(View.GONE, vis(R.id.endingPopup));
        assertFalse(activity.isFinishing());

        openExitPopup();
        activity.findViewById(R.id.exitButton).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ratingPopupFollowsTheRating() {
        start();
        openExitPopup();
        activity.findViewById(R.id.starButton).performClick();
        RatingBar bar = activity.findViewById(R.id.ratingBar);
        View rate = activity.findViewById(R.id.rateButton);

        // With the bar still at zero stars, rate only warns and starts nothing.
        rate.performClick();
        assertEquals(1, snackbars(activity.getString(R.string.ratewarn)));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Each row holds the star count, the one emoji expected to be visible, and the title and
        // subtitle strings expected for that rating.
        int[][] cases = {{2, R.id.cryEmoji, R.string.rating_low, R.string.rating_low_sub},
                {3, R.id.smileEmoji, R.string.rating_mid, R.string.rating_mid_sub},
                {4, R.id.loveEmoji, R.string.rating_high, R.string.rating_high_sub}};
        for (int[] c : cases) {
            bar.setRating(c[0]);
            assertTrue(rate.isEnabled());
            for (int emoji : new int[] {R.id.cryEmoji, R.id.smileEmoji, R.id.loveEmoji}) {
                assertEquals(emoji == c[1] ? View.VISIBLE : View.GONE, vis(emoji));
            }
            assertEquals(activity.getString(c[2]), text(R.id.ratingMessage));
            assertEquals(activity.getString(c[3]), text(R.id.ratingSubMessage));
        }
        // 4: the in-app review; the store listing only once it fails.
        rate.performClick();
        // Gives the review request a turn on the main looper. The test expects it to fail here, so
        // the store URL follows.
        idle(0);
        assertEquals(PLAY, nextUrl());
        // Only one store intent is started, with no second launch.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Three stars opens the survey page in a dialog, the only tested page with JavaScript on.
        bar.setRating(3);
        rate.performClick();
        assertPage(R.string.survey, R.string.freesurveylink, true);

        // Close must leave both the rating popup and endingBack gone.
        activity.findViewById(R.id.closeRateButton).performClick();
        assertEquals(View.GONE, vis(R.id.ratingPopup));
        assertEquals(View.GONE, vis(R.id.endingBack));
    }

    @Test
    public void menuPages() {
        start();
        menu(R.id.add_menu3);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // This two-argument getParcelableExtra exists only from API 33 on, so the test needs a
        // runtime at that level or higher.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(PLAY, send.getStringExtra(Intent.EXTRA_TEXT));

        // Terms and privacy both load in dialogs with JavaScript off.
        menu(R.id.add_menu6a);
        assertPage(R.string.termofservice, R.string.termofserviceurl, false);
        menu(R.id.add_menu6b);
        assertPage(R.string.privacypolicy, R.string.privacypolicyurl, false);

        menu(R.id.add_menu6c);
        Intent licences = shadowOf(activity).getNextStartedActivity();
        assertEquals(OssLicensesMenuActivity.class.getName(), licences.getComponent().getClassName());
        String title = licences.getStringExtra("title");
        // The title must be non-empty text in parentheses, then a space, then the licensestr
        // string.
        assertTrue(title, title.matches("\\(.+\\) " + activity.getString(R.string.licensestr)));
    }

    @Test
    public void yearAndRefreshMarkSixNumbers() {
        start();
        menu(R.id.add_menu_lotto);
        Spinner years = activity.findViewById(R.id.spinnerYear);
        // Position 0 is the label, so positions 5 and 6 are real years, and returning to the same
        // year must give the same six numbers again.
        years.setSelection(5);
        // Gives the selection's callback a turn on the main looper before the marks are read.
        idle(0);
        List<Integer> first = marked();
        assertEquals(6, first.size());
        years.setSelection(0); // the label keeps the numbers
        idle(0);
        assertEquals(first, marked());
        years.setSelection(6);
        idle(0);
        assertNotEquals(first, marked());
        years.setSelection(5);
        idle(0);
        assertEquals(first, marked());

        // Refresh must give six new numbers that differ from year 5's set.
        activity.findViewById(R.id.refreshLottoButton).performClick();
        List<Integer> refreshed = marked();
        assertEquals(6, refreshed.size());
        assertNotEquals(first, refreshed);
    }

    /**
     * Reads the marks from the 45 number views. A view counts as marked when it has any
     * background, and its text is parsed as the number, so marked views 7 and 12 give [7, 12] in
     * view order. Order matters, because the lists are compared with equals.
     */
    private List<Integer> marked() {
        List<Integer> numbers = new ArrayList<>();
        for (TextView view : activity.state.lottoNumberViews) {
            if (view.getBackground() != null) {
                numbers.add(Integer.valueOf(view.getText().toString()));
            }
        }
        assertEquals(45, activity.state.lottoNumberViews.size());
        return numbers;
    }

    /**
     * The 300 ms wait covers the period in which back is ignored after a close, and the 1200 ms
     * wait ends the opening animation, so back and the buttons act as they do in the timing test.
     */
    private void openExitPopup() {
        idle(300);
        back();
        assertEquals(View.VISIBLE, vis(R.id.endingPopup));
        idle(1200);
    }

    /**
     * Shows the popup from the bottom button and calls its click listener with the item directly,
     * requiring the click to be reported as handled. Dismissing the popup makes the next call show
     * a fresh one.
     */
    private void menu(int id) {
        activity.findViewById(R.id.bottomButton).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertTrue(shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(id)));
        popup.dismiss();
    }

    /**
     * Checks the latest alert dialog: it is showing, has the title, holds a WebView whose last
     * loaded URL is url, and has JavaScript on exactly when script is true. The dialog is
     * dismissed afterwards.
     */
    private void assertPage(int title, int url, boolean script) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(title), shadowOf(dialog).getTitle().toString());
        WebView page = (WebView) shadowOf(dialog).getView();
        assertEquals(activity.getString(url), shadowOf(page).getLastLoadedUrl());
        assertEquals(script, page.getSettings().getJavaScriptEnabled());
        dialog.dismiss();
    }

    /**
     * Exactly one section is VISIBLE, and the other two must be GONE, not INVISIBLE.
     */
    private void assertSection(int shown) {
        for (int id : new int[] {R.id.mainLayout, R.id.webLayout, R.id.lottoLayout}) {
            assertEquals(id == shown ? View.VISIBLE : View.GONE, vis(id));
        }
    }

    /** Snackbar texts now on screen (the stand-in puts them in the content frame). */
    private int snackbars(String msg) {
        // Counts only direct children whose whole text equals msg, so two stacked copies give 2.
        ViewGroup content = activity.findViewById(android.R.id.content);
        int n = 0;
        for (int i = 0; i < content.getChildCount(); i++) {
            View v = content.getChildAt(i);
            if (v instanceof TextView && msg.equals(((TextView) v).getText().toString())) {
                n++;
            }
        }
        return n;
    }

    /**
     * Sets the transports on the active network's capabilities. With no arguments, the network has
     * capabilities but no transport; with a null array, it has no capabilities.
     */
    private void network(int... transports) {
        ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = null;
        if (transports != null) {
            caps = ShadowNetworkCapabilities.newInstance();
            for (int t : transports) {
                shadowOf(caps).addTransportType(t);
            }
        }
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /**
     * Pops the next started activity, which must be an ACTION_VIEW, and returns its URL. If
     * nothing was started, this fails with a NullPointerException.
     */
    private String nextUrl() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    /**
     * Goes through the dispatcher rather than Activity.onBackPressed, so only a registered
     * callback can react, and whether one handled the press is not checked.
     */
    private void back() {
        activity.getOnBackPressedDispatcher().onBackPressed();
    }

    private int vis(int id) {
        return activity.findViewById(id).getVisibility();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Moves the main looper's fake clock forward by millis and runs every task that falls due;
     * idle(0) runs only the tasks already due.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
