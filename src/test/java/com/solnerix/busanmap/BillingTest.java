/*
 * Runs BusanMapActivity's premium list and purchase path against the Play Billing client, with no
 * billing service and with FakeStore bound in its place. installStore must run before
 * Device.start, so that the client's connection at start resolves the billing intent filter and
 * gets FakeStore as its binder. The client then asks FakeStore for product details and owned
 * purchases. Each buy request returns a PendingIntent whose broadcast carries the finished
 * purchase back into the app. Static flags in BillingActivity, LottoScreen and AdRequest outlive
 * each activity, so resetFlags clears them around every test. await drives the main looper while
 * the client's background threads work.
 */
package com.solnerix.busanmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.billing.BillingActivity;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingService;
import com.android.billingclient.api.ProxyBillingActivity;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/** The premium list and the purchase path through Play Billing, with and without a billing service. */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    /**
     * BUTTONS and IDS are parallel by slot: the button at BUTTONS[i] sells IDS[i]. product() and
     * the purchase assertions index both arrays with the same slot.
     */
    private static final int[] BUTTONS = {R.id.item0button, R.id.item1button, R.id.item2button,
            R.id.item3button, R.id.item4button};
    private static final String[] IDS = {"adreward", "premium_1month", "premium_3month", "premium_12month",
            "studynote_1year"};

    /**
     * The single application that the shadows, shared preferences, broadcasts and bound services
     * in these tests all go through.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * It runs both before and after each test, so static flags set by one test never carry into
     * the next one, whatever order JUnit picks.
     */
    @Before
    @After
    public void resetFlags() {
        Device.reset();
    }

    @Test
    public void premiumListWithoutBillingShowsNoProduct() {
        // Without installStore no billing service resolves, so no product details arrive and all
        // five slots stay hidden.
        BusanMapActivity activity = Device.start().get();
        activity.showSection(1);
        for (int id : BUTTONS) {
            assertEquals(View.GONE, activity.findViewById(id).getVisibility());
        }
    }

    /** The ONE-store build: its store ids (reviewlink_one) start with "0". */
    @Implements(Resources.class)
    public static class OneStoreResources extends ShadowResources {
        /**
         * The real Resources instance, which lets every other id be forwarded to the unshadowed
         * method.
         */
        @RealObject Resources real;

        @Implementation
        protected CharSequence getText(int id) {
            // Only reviewlink_one is replaced, with a value starting with "0". Every other id goes
            // through the Direct reflector to the real getText, because calling real.getText would
            // re-enter this shadow.
            return id == R.string.reviewlink_one ? "0000740000" : reflector(Original.class, real).getText(id);
        }

        /**
         * A Robolectric reflector view of Resources. Its Direct method calls the original
         * implementation and bypasses the shadow.
         */
        @ForType(Resources.class)
        interface Original {
            @Direct
            CharSequence getText(int id);
        }
    }

    @Test
    @Config(shadows = OneStoreResources.class)
    public void oneStoreSlotZeroLoadsRewardedAd() {
        BusanMapActivity activity = Device.start().get();
        // This is copy-on-write because the ad hook may run off the main thread while the test
        // reads the list.
        List<String> requested = new CopyOnWriteArrayList<>();
        // Records each requested ad unit id instead of loading anything.
        AdRequest.network = unit -> requested.add(unit);
        activity.showSection(1);
        // In this build slot 0 shows the reward-ad title and description, and the paid slots stay
        // hidden.
        assertEquals(app.getString(R.string.purchasetitle_one), text(activity, R.id.item0button));
        assertEquals(app.getString(R.string.purchasedescription_one), text(activity, R.id.item0text));
        assertEquals(View.GONE, activity.findViewById(R.id.item1button).getVisibility());

        activity.findViewById(R.id.item0button).performClick();
        // The idle runs the posted ad load and its reward callback before the two asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(requested.contains(app.getString(R.string.rewardUnitID1)));
        assertTrue(BillingActivity.hasRewardedAccess);
    }

    @Test
    public void productsFillSlotsAndEachSlotBuysItsProduct() throws Exception {
        FakeStore store = installStore();
        for (int slot = 4; slot >= 0; slot--) { // the listener orders them by their description's digit
            // Slot 0 gets a different title shape, so that the button-text assertions below can
            // tell the ad-removal product from the premium ones.
            store.products.add(product(slot, slot == 0 ? "Ad removal (Busan Map)" : "Premium " + slot + " (Busan Map)"));
        }
        BusanMapActivity activity = Device.start().get();
        // Product details come back on the billing client's own thread, so the test polls until
        // all five have reached the activity state.
        await(() -> activity.state.productDetails.size() == 5);
        activity.showSection(1);
        // The button text is the title cut before "(". Paid slots add a newline and the first
        // pricing phase, which for slot 1 is "₩" + 1 + ",100" = "₩1,100". The description
        // "1Product 1" is shown without its leading digit.
        assertEquals("Ad removal ", text(activity, R.id.item0button));
        assertEquals("Premium 1 \n₩1,100", text(activity, R.id.item1button));
        assertEquals("Product 1", text(activity, R.id.item1text));

        for (int slot = 1; slot <= 4; slot++) {
            // Cleared every round, so the assertion proves that this slot's own purchase set the
            // flag again.
            BillingActivity.hasPurchase = false;
            activity.findViewById(BUTTONS[slot]).performClick();
            // The billing client launches ProxyBillingActivity carrying the buy PendingIntent
            // taken from FakeStore.
            Intent proxy = shadowOf(activity).getNextStartedActivity();
            assertEquals(ProxyBillingActivity.class.getName(), proxy.getComponent().getClassName());
            // Slot 0 never asks the store, so the purchase bought from slot n is request n - 1 in
            // click order.
            assertEquals(IDS[slot], store.buyRequests.get(slot - 1));
            // Setting up the proxy fires the PendingIntent. Its broadcast reports IDS[slot] as
            // purchased, and the idle delivers it to the app's listener.
            Robolectric.buildActivity(ProxyBillingActivity.class, proxy).setup();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(IDS[slot], activity.state.purchaseSku);
            assertTrue(BillingActivity.hasPurchase);
        }
    }

    @Test
    public void handlePurchaseAcknowledgesAndGrantsAdFreeOnlyForRealProducts() throws Exception {
        FakeStore store = installStore();
        Device.start();
        // Updates are only delivered once the client is connected, so the test waits for readiness
        // before broadcasting.
        await(() -> BillingActivity.Companion.getBillingClient().isReady());
        // A purchased product that is not one of IDS is still acknowledged but grants nothing. The
        // pending state 4 that follows is neither acknowledged nor granted.
        sendUpdate(purchase("icecream0", "ice", 1, false));
        sendUpdate(purchase("premium_1month", "pending", 4, false));
        assertFalse(BillingActivity.hasPurchase);
        sendUpdate(purchase("premium_1month", "paid", 1, false));
        assertTrue(BillingActivity.hasPurchase);
        // Acknowledgement runs off the main thread. The order "ice" then "paid", with no
        // "pending", shows the pending purchase was skipped.
        await(() -> store.acknowledged.size() == 2);
        assertEquals(List.of("ice", "paid"), store.acknowledged);
    }

    @Test
    public void adFreeUserGetsThanksAndSubscriptionLink() throws Exception {
        FakeStore store = installStore();
        store.products.add(product(0, "Ad removal"));
        store.products.add(product(1, "Premium"));
        // This is already acknowledged, so it is reported as owned at connection time and causes
        // no acknowledge call.
        store.owned.add(purchase("premium_1month", "paid", 1, true));
        BusanMapActivity activity = Device.start().get();
        await(() -> activity.state.productDetails.size() == 2);
        assertTrue(BillingActivity.hasPurchase);
        activity.showSection(1);
        // For an ad-free user, slot 2 becomes a link to manage the subscription, and its
        // description is hidden.
        assertEquals(app.getString(R.string.manage_subscription), text(activity, R.id.item2button));
        assertEquals(View.GONE, activity.findViewById(R.id.item2text).getVisibility());
        // Clears earlier starts, so the next started activity is the one opened by this click.
        shadowOf(activity).clearNextStartedActivities();
        activity.findViewById(R.id.item2button).performClick();
        // The link names the owned purchase's product id and the app's package.
        assertEquals("https://play.google.com/store/account/subscriptions?sku=premium_1month&package=com.solnerix.busanmap",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // Buying while ad-free starts no proxy and sends no request to the store. Instead a
        // TextView with the purchaseuser text appears somewhere under the content view.
        activity.findViewById(R.id.item1button).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(store.buyRequests.isEmpty());
        assertTrue(shows((ViewGroup) activity.findViewById(android.R.id.content), app.getString(R.string.purchaseuser)));
    }

    @Test
    public void openingsResumeAndDestroyDriveTheConnection() throws Exception {
        FakeStore store = installStore();
        ActivityController<BusanMapActivity> controller = Device.start();
        await(() -> BillingActivity.Companion.getBillingClient().isReady());
        BillingClientImpl first = BillingActivity.Companion.getBillingClient();
        // The start plus these nine openings reuse one client. The tenth opening builds a new
        // client, and the eleventh keeps it.
        for (int i = 1; i <= 9; i++) {
            controller.get().showSection(1);
        }
        assertSame(first, BillingActivity.Companion.getBillingClient());
        controller.get().showSection(1);
        BillingClientImpl tenth = BillingActivity.Companion.getBillingClient();
        assertNotSame(first, tenth);
        controller.get().showSection(1);
        assertSame(tenth, BillingActivity.Companion.getBillingClient());
        await(tenth::isReady);

        // Before anything is owned, the purchase refresh has already written 0. The default -1
        // would show if the key had never been written.
        assertEquals(0, app.getSharedPreferences("PremiumMain", 0).getInt("isPremium", -1));
        store.owned.add(purchase("premium_3month", "paid", 1, true));
        // Pausing and resuming queries purchases again. The owned list was changed in place, so
        // this query sees premium_3month and stores 1.
        controller.pause().resume();
        assertEquals(1, app.getSharedPreferences("PremiumMain", 0).getInt("isPremium", 0));

        // The connection is captured before destroy, so it can be looked up among the unbound
        // connections afterwards.
        ServiceConnection connection = tenth.serviceConnection;
        controller.pause().stop().destroy();
        // Destroy ends the connection: the connecting flag is cleared and the client's
        // ServiceConnection is unbound.
        assertFalse(BillingActivity.connecting);
        assertTrue(shadowOf(app).getUnboundServiceConnections().contains(connection));
    }

    /**
     * Registers the billing package's service with the BIND intent filter, so the client's service
     * lookup finds it. It also makes bindService on that component hand back FakeStore as the
     * binder.
     */
    private FakeStore installStore() {
        ComponentName name = new ComponentName("com.android.vending", "com.android.vending.billing.Service");
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.addServiceIfNotPresent(name);
        pm.addIntentFilterForService(name, new IntentFilter("com.android.vending.billing.InAppBillingService.BIND"));
        FakeStore store = new FakeStore();
        shadowOf(app).setComponentNameAndServiceForBindService(name, store);
        return store;
    }

    /**
     * The broadcast is only queued, so the idle runs the receiver before the caller asserts.
     */
    private void sendUpdate(String purchaseJson) {
        app.sendBroadcast(updateIntent(purchaseJson));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setPackage limits delivery to this app's receivers. The extras carry response code 0 and one
     * purchase's JSON, matching what the buy intent in FakeStore sends.
     */
    private Intent updateIntent(String purchaseJson) {
        return new Intent("com.android.vending.billing.PURCHASES_UPDATED").setPackage(app.getPackageName())
                .putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", purchaseJson);
    }

    /**
     * productId comes first, exactly 14 characters in, which getProductDetails relies on. The
     * description starts with the slot digit, and the first price is "₩" + slot + ",100", for
     * example slot 3 gives "₩3,100", followed by a fixed "₩9,900" phase.
     */
    private static String product(int slot, String title) {
        return "{\"productId\":\"" + IDS[slot] + "\",\"type\":\"subs\",\"title\":\"" + title
                + "\",\"description\":\"" + slot + "Product " + slot + "\",\"subscriptionOfferDetails\":"
                + "[{\"offerToken\":\"offer" + slot + "\",\"pricingPhases\":[{\"formattedPrice\":\"₩" + slot
                + ",100\"},{\"formattedPrice\":\"₩9,900\"}]}]}";
    }

    /**
     * state and acknowledged are written unquoted, as a JSON number and boolean. The package name
     * is the app's own.
     */
    private static String purchase(String id, String token, int state, boolean acknowledged) {
        return "{\"productId\":\"" + id + "\",\"purchaseToken\":\"" + token + "\",\"packageName\":"
                + "\"com.solnerix.busanmap\",\"purchaseState\":" + state + ",\"acknowledged\":" + acknowledged + "}";
    }

    /** A Play Store billing service: sells products, owns purchases, and answers a purchase with its broadcast. */
    private final class FakeStore extends Binder implements BillingService {
        /**
         * Product JSON from product(), filtered by id in getProductDetails.
         */
        final List<String> products = new ArrayList<>();
        /**
         * Returned live by getPurchases, so later additions show up at the next query. The store
         * lists are copy-on-write because binder calls come from the client's threads while the
         * test reads them.
         */
        final List<String> owned = new CopyOnWriteArrayList<>();
        final List<String> buyRequests = new CopyOnWriteArrayList<>();
        final List<String> acknowledged = new CopyOnWriteArrayList<>();

        @Override
        public List<String> getProductDetails(String type, List<String> productIds) {
            List<String> sold = new ArrayList<>();
            for (String json : products) {
                // The id runs from index 14 to the next quote, because product() writes it first.
                // Products whose id was not asked for are dropped.
                if (productIds.contains(json.substring(14, json.indexOf('"', 14)))) {
                    sold.add(json);
                }
            }
            return sold;
        }

        @Override
        public List<String> getPurchases(String type) {
            // The type argument is ignored, and the list itself is returned.
            return owned;
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String productId, String type, Bundle extras) {
            buyRequests.add(productId);
            Bundle answer = new Bundle();
            // The request code is the count of requests so far, so each PendingIntent differs from
            // earlier ones and does not reuse their extras. The broadcast reports an acknowledged
            // purchase with token "t" plus the id.
            answer.putParcelable("BUY_INTENT", PendingIntent.getBroadcast(app, buyRequests.size(),
                    updateIntent(purchase(productId, "t" + productId, 1, true)), PendingIntent.FLAG_IMMUTABLE));
            return answer;
        }

        @Override
        public int acknowledge(String purchaseToken) {
            acknowledged.add(purchaseToken);
            // Every token is recorded and answered with 0.
            return 0;
        }
    }

    private static String text(BusanMapActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * A depth-first search of nested ViewGroups for any TextView whose whole text equals the given
     * text.
     */
    private static boolean shows(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && text.equals(((TextView) child).getText().toString())
                    || child instanceof ViewGroup && shows((ViewGroup) child, text)) {
                return true;
            }
        }
        return false;
    }

    /** Runs the main looper until done holds, failing after 10 s. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // It idles once before the first check, so work that is already posted counts. Each sleep
        // gives background threads time before the looper runs again.
        long end = System.currentTimeMillis() + 10_000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
