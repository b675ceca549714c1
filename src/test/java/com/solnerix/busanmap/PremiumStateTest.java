/*
 * Checks what BusanMapActivity decides at start and at destroy from stored state and permissions:
 * hiding ads for stored premium or promo code, asking for notification permission, posting a daily
 * notification, and entering the promo code. Preferences persist across activities within a test,
 * so each step sets exactly the keys it needs. Notifications are posted by a NotificationTimer
 * thread started at destroy, which startAndDestroy joins before the test asserts. resetFlags
 * clears the static flags around every test.
 */
package com.solnerix.busanmap;

import static android.Manifest.permission.POST_NOTIFICATIONS;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;

import app.billing.BillingActivity;
import app.billing.LottoScreen;
import app.billing.NotificationTimer;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNotificationManager;

/** The start state (stored premium, notification permission), the daily notification and the promo code. */
@RunWith(RobolectricTestRunner.class)
public class PremiumStateTest {
    /**
     * One day in milliseconds.
     */
    private static final long DAY = 86_400_000L;

    @Before
    @After
    public void resetFlags() {
        Device.reset();
    }

    /**
     * Mode 0 opens the application's private preferences file of that name.
     */
    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    @Test
    public void storedPremiumOrPromocodeRemovesAds() {
        // With fresh preferences both ad containers are shown.
        BusanMapActivity free = Device.start().get();
        assertEquals(View.VISIBLE, free.findViewById(R.id.adLayout).getVisibility());
        assertEquals(View.VISIBLE, free.findViewById(R.id.mainBannerAds).getVisibility());
        for (String key : new String[] {"isPremium", "isPromocode"}) {
            // The preferences are cleared each round, so each key alone must hide the ads when set
            // to 1.
            prefs("PremiumMain").edit().clear().putInt(key, 1).commit();
            BusanMapActivity paid = Device.start().get();
            assertEquals(key, View.GONE, paid.findViewById(R.id.adLayout).getVisibility());
            assertEquals(key, View.GONE, paid.findViewById(R.id.mainBannerAds).getVisibility());
        }
    }

    @Test
    public void notificationPermissionAskedAndItsGrantAllowsNotifications() {
        BusanMapActivity activity = Device.start().get();
        // The first start without the permission asks for POST_NOTIFICATIONS alone.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[] {POST_NOTIFICATIONS}, request.requestedPermissions);
        assertFalse(LottoScreen.notificationsAllowed);
        // A denial leaves the flag false, and only a grant sets it.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        assertFalse(LottoScreen.notificationsAllowed);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertTrue(LottoScreen.notificationsAllowed);

        // Cleared by hand so that the next start, with the permission granted beforehand, must set
        // the flag itself without asking.
        LottoScreen.notificationsAllowed = false;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(POST_NOTIFICATIONS);
        BusanMapActivity granted = Device.start().get();
        assertNull(shadowOf(granted).getLastRequestedPermission());
        assertTrue(LottoScreen.notificationsAllowed);
    }

    @Test
    public void destroyPostsNotificationAtMostOnceADayForNonPayingUser() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(POST_NOTIFICATIONS);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager notifications = shadowOf(manager);
        // One day and one minute ago, so the next destroy finds a notification due.
        long old = System.currentTimeMillis() - DAY - 60_000;
        prefs("Main").edit().putLong("LastNotiTimeA", old).commit();
        startAndDestroy();
        List<Notification> posted = notifications.getAllNotifications();
        assertEquals(1, posted.size());
        // Tapping the notification opens BusanMapActivity.
        assertEquals(BusanMapActivity.class.getName(),
                shadowOf(posted.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
        long stored = prefs("Main").getLong("LastNotiTimeA", 0);
        // The stored time moves to the time of this destroy, well past old + DAY.
        assertTrue(stored > old + DAY);

        manager.cancelAll();
        startAndDestroy(); // the last one is recent now
        assertEquals(0, notifications.size());
        // No notification was posted, so the stored time is unchanged.
        assertEquals(stored, prefs("Main").getLong("LastNotiTimeA", 0));

        prefs("Main").edit().putLong("LastNotiTimeA", old).commit();
        // Although a notification is due, a premium user gets none and the stored time stays at
        // old.
        prefs("PremiumMain").edit().putInt("isPremium", 1).commit();
        startAndDestroy();
        assertEquals(0, notifications.size());
        assertEquals(old, prefs("Main").getLong("LastNotiTimeA", 0));
    }

    /**
     * Joins every live NotificationTimer for up to 5 s, so that any notification has been posted
     * before the test checks.
     */
    private static void startAndDestroy() throws InterruptedException {
        Device.start().pause().stop().destroy();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof NotificationTimer) {
                thread.join(5_000);
            }
        }
    }

    @Test
    public void cheatCodeFromThirdPremiumListOpeningWhileEnabled() {
        BusanMapActivity activity = Device.start().get();
        EditText input = activity.findViewById(R.id.cheatInput);
        // With cheat entry disabled, even the third opening keeps the input hidden, and typing the
        // code grants nothing.
        for (int i = 0; i < 3; i++) {
            activity.showSection(1);
        }
        assertEquals(View.GONE, input.getVisibility());
        input.setText("CHEAT_CODE");
        assertFalse(BillingActivity.hasSubscription);

        activity = Device.start().get();
        input = activity.findViewById(R.id.cheatInput);
        // Enabled only on this second activity. The input appears on the third opening, an
        // incomplete code leaves it open, and the exact code hides it, sets hasSubscription and
        // stores isPromocode as 1.
        activity.state.cheatEnabled = true;
        activity.showSection(1);
        activity.showSection(1);
        assertEquals(View.GONE, input.getVisibility());
        activity.showSection(1);
        assertEquals(View.VISIBLE, input.getVisibility());
        input.setText("CHEAT_COD");
        assertEquals(View.VISIBLE, input.getVisibility());
        input.setText("CHEAT_CODE");
        assertEquals(View.GONE, input.getVisibility());
        assertTrue(BillingActivity.hasSubscription);
        assertEquals(1, prefs("PremiumMain").getInt("isPromocode", 0));
    }
}
