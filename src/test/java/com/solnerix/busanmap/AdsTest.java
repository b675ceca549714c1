/*
 * Drives the map activity against a fake ad network set in AdRequest.network. Every requested unit
 * id is appended to `requests`, and `fill` decides whether loads succeed. Device.reset runs before
 * and after each test. start builds a new activity through Device.start and idles the main looper.
 * Network type, orientation, back presses and clicks are set through helpers, and the looper is
 * idled by hand so each ad callback lands at a point the test picks.
 */
package com.solnerix.busanmap;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import app.billing.BillingActivity;

import com.android.billingclient.api.ProductDetails;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.internal.consent_sdk.ConsentAppComponent;
import com.google.android.gms.internal.consent_sdk.ConsentFormImpl;
import com.google.android.gms.internal.consent_sdk.ConsentFormSettings;
import com.google.android.ump.ConsentInformation;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowWebView;

/** Banners, interstitial, rewarded ad, exit popup ad and consent, through a fake ad network. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /** Ad unit ids requested from the fake ad network, in order. */
    private final List<String> requests = new ArrayList<>();
    /**
     * False by default, so every load fails until a test sets it.
     */
    private boolean fill;
    private ActivityController<BusanMapActivity> controller;
    private BusanMapActivity activity;

    @After
    public void reset() {
        Device.reset();
    }

    @Before
    public void fakeAdNetwork() {
        reset();
        network(NetworkCapabilities.TRANSPORT_CELLULAR);
        // ArrayList.add always returns true, so every request is recorded and `fill` alone decides
        // the result.
        AdRequest.network = unit -> requests.add(unit) && fill;
    }

    @Test
    public void bannerShownOnlyForNonPayingUserOnCellularOrWifi() {
        start();
        assertBanner(VISIBLE);
        // With no capabilities, and later with ethernet only, the banner is hidden on resume. Only
        // cellular or wifi show it.
        network(-1);
        controller.pause().resume();
        assertBanner(GONE);
        network(NetworkCapabilities.TRANSPORT_WIFI);
        controller.pause().resume();
        assertBanner(VISIBLE);
        network(NetworkCapabilities.TRANSPORT_ETHERNET);
        controller.pause().resume();
        assertBanner(GONE);

        network(NetworkCapabilities.TRANSPORT_CELLULAR);
        // commit writes synchronously, so the next start already reads isPremium 1.
        RuntimeEnvironment.getApplication().getSharedPreferences("PremiumMain", 0).edit()
                .putInt("isPremium", 1).commit();
        start();
        assertBanner(GONE);
    }

    @Test
    public void landscapeShowsLandscapeBannerAndHidesBrandIdentity() {
        start();
        rotate(Configuration.ORIENTATION_LANDSCAPE);
        assertEquals(VISIBLE, vis(R.id.adLayoutLandscape));
        assertEquals(VISIBLE, vis(R.id.mainBannerAdsLandscape));
        assertEquals(GONE, vis(R.id.brandIdentity));
        assertBanner(GONE);
        ViewGroup landscape = activity.findViewById(R.id.adLayoutLandscape);
        // The landscape ad view is added as the first child of its container.
        assertSame(activity.state.landscapeAdView, landscape.getChildAt(0));
        idle();
        assertTrue(requests.contains("banner-unit-landscape"));
        // With `fill` false, the failed landscape banner is taken out of its container once the
        // looper runs.
        assertEquals("a failed landscape banner is removed", 0, landscape.getChildCount());

        rotate(Configuration.ORIENTATION_PORTRAIT);
        assertBanner(VISIBLE);
        assertEquals(GONE, vis(R.id.adLayoutLandscape));
        assertEquals(VISIBLE, vis(R.id.brandIdentity));
    }

    @Test
    public void loadedBannersWrapTheirLayouts() {
        fill = true;
        start();
        // Only the main unit is requested in portrait; the landscape and ending units wait until
        // they are needed.
        assertEquals(List.of("banner-unit-main"), requests);
        assertEquals(WRAP_CONTENT, activity.findViewById(R.id.adLayout).getLayoutParams().height);

        // The back press opens the exit popup, whose ad loads and fills when idled.
        back();
        idle();
        ViewGroup.LayoutParams ending = activity.findViewById(R.id.adEndingView).getLayoutParams();
        assertEquals(WRAP_CONTENT, ending.width);
        assertEquals(WRAP_CONTENT, ending.height);
        assertEquals(GONE, vis(R.id.adEndingProgress));
        assertEquals(GONE, vis(R.id.adEndingText));

        // Turning the screen rebuilds the popup's ad in the other size; it loads and wraps again.
        rotate(Configuration.ORIENTATION_LANDSCAPE);
        // The spinner shows again at once after rotation, before the rebuilt ad has loaded.
        assertEquals(VISIBLE, vis(R.id.adEndingProgress));
        idle();
        assertEquals(WRAP_CONTENT, ending.height);
        assertEquals(GONE, vis(R.id.adEndingProgress));
    }

    @Test
    public void exitPopupAdIsCreatedOnceAndAFailedLoadShowsText() {
        start();
        back();
        assertEquals(VISIBLE, vis(R.id.endingPopup));
        AdView ad = activity.state.endingAdView;
        ViewGroup adEndingView = activity.findViewById(R.id.adEndingView);
        // The popup's ad view is the last child of adEndingView.
        assertSame(ad, adEndingView.getChildAt(adEndingView.getChildCount() - 1));
        idle();
        assertTrue(requests.contains("banner-unit-ending"));
        assertEquals(GONE, vis(R.id.adEndingProgress));
        assertEquals(VISIBLE, vis(R.id.adEndingText));

        // The second back press comes 1200 ms after the popup opened, and it closes the popup. The
        // third comes 300 ms later and reopens it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        back();
        assertEquals(GONE, vis(R.id.endingPopup));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        int children = adEndingView.getChildCount();
        back();
        assertEquals(VISIBLE, vis(R.id.endingPopup));
        // Reopening reuses the same AdView and adds no child, so the popup ad is created only once
        // per orientation.
        assertSame(ad, activity.state.endingAdView);
        assertEquals(children, adEndingView.getChildCount());

        // The rebuilt ad of the other screen size hides its spinner when it fails too.
        rotate(Configuration.ORIENTATION_LANDSCAPE);
        assertEquals(VISIBLE, vis(R.id.adEndingProgress));
        idle();
        assertEquals(GONE, vis(R.id.adEndingProgress));
    }

    @Test
    public void interstitialAtMostOnceIn65sAndNeverWhenAdFree() {
        start();
        // Section 2 followed by a refresh click shows brandMain and brandLogo while the
        // interstitial loads. Idling sends the request, and the failed load hides them again.
        activity.showSection(2);
        refresh();
        assertEquals(VISIBLE, vis(R.id.brandMain));
        assertEquals(VISIBLE, vis(R.id.brandLogo));
        idle();
        assertEquals(List.of("banner-unit-main", "interstitial-unit-lotto"), requests);
        assertEquals(GONE, vis(R.id.brandMain));
        assertEquals(GONE, vis(R.id.brandLogo));

        // A refresh soon after the last ad shows nothing and requests nothing.
        refresh();
        assertEquals(GONE, vis(R.id.brandMain));
        // Moving lastAdTime back 66000 ms puts the last ad outside the 65 s window, so the next
        // refresh loads again. That makes the second lotto request.
        activity.state.lastAdTime -= 66_000; // 66 s pass
        refresh();
        assertEquals(VISIBLE, vis(R.id.brandMain));
        idle();

        activity.state.lastAdTime -= 66_000;
        // With a subscription, even an expired window gives no interstitial, so the lotto count
        // stays at 2.
        BillingActivity.hasSubscription = true;
        refresh();
        idle();
        assertEquals(GONE, vis(R.id.brandMain));
        assertEquals(2, requests.stream().filter("interstitial-unit-lotto"::equals).count());
    }

    @Test
    public void earnedRewardRemovesAdsForTheProcess() throws Exception {
        start();
        // The product list as Play Billing would deliver it; slot 0 is the rewarded-ad slot.
        activity.state.productDetails.add(new ProductDetails(
                "{\"productId\":\"adreward\",\"title\":\"No ads (app)\",\"description\":\"0Watch an ad\"}"));
        activity.showSection(1);
        // The first click fails because `fill` is false. The overlay hides and no access is
        // granted.
        activity.findViewById(R.id.item0button).performClick();
        assertEquals(VISIBLE, vis(R.id.brandMain));
        idle();
        assertTrue(requests.contains("rewarded-unit-premium"));
        assertEquals(GONE, vis(R.id.brandMain));
        assertFalse(BillingActivity.hasRewardedAccess);

        fill = true;
        // With `fill` true, the reward is earned and the static hasRewardedAccess hides the
        // banners and the main ad view.
        activity.findViewById(R.id.item0button).performClick();
        idle();
        assertTrue(BillingActivity.hasRewardedAccess);
        assertBanner(GONE);
        assertEquals(GONE, activity.state.mainAdView.getVisibility());

        activity.findViewById(R.id.item0button).performClick();
        idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // A click while ad-free shows the purchaseuser text as the last child of content. A
        // non-TextView child yields null and fails the assertion.
        View snack = content.getChildAt(content.getChildCount() - 1);
        assertEquals(activity.getString(R.string.purchaseuser),
                snack instanceof TextView ? ((TextView) snack).getText().toString() : null);

        // hasRewardedAccess is static, so a new activity in the same process also starts with no
        // banner.
        start(); // a new screen in the same process stays ad-free
        assertBanner(GONE);
    }

    @Test
    public void consentRequestedAtStartOnlyForNonPayingUser() {
        start();
        // With no form settings stored, one update request ends with NOT_REQUIRED.
        ConsentInformation consent = ConsentAppComponent.get(activity).getConsentInformation();
        assertEquals(1, consent.getUpdateRequestCount());
        assertEquals(ConsentInformation.ConsentStatus.NOT_REQUIRED, consent.getConsentStatus());

        RuntimeEnvironment.getApplication().getSharedPreferences("PremiumMain", 0).edit()
                .putInt("isPremium", 1).commit();
        start();
        // `consent` still refers to the object from the first start, so a count of 1 shows that
        // the premium start made no request.
        assertEquals(1, consent.getUpdateRequestCount());
    }

    @Test
    @Config(shadows = LoadingWebView.class)
    public void requiredConsentFormIsShownOnceItsPageLoadsAndDroppedAfter10s() {
        ConsentFormSettings settings = new ConsentFormSettings("https://consent.test/", "<html>consent form</html>");
        // Form settings are stored before start, so the update during start finds consent REQUIRED
        // and loads the form.
        ConsentAppComponent.get(RuntimeEnvironment.getApplication()).getConsentStore().formSettings.set(settings);
        LoadingWebView.loads = true;
        start();
        assertEquals(ConsentInformation.ConsentStatus.REQUIRED, ConsentAppComponent.get(activity).getConsentInformation().getConsentStatus());
        WebView webView = ((ConsentFormImpl) activity.state.getConsentForm()).webView;
        ShadowWebView.LoadDataWithBaseURL page = shadowOf(webView).getLastLoadDataWithBaseURL();
        // The form's HTML is loaded against its base URL as text/html in UTF-8.
        assertEquals(List.of(settings.baseUrl, settings.html, "text/html", "UTF-8"),
                List.of(page.baseUrl, page.data, page.mimeType, page.encoding));
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The web view's root is the dialog's decor view, so the form is shown inside that dialog.
        assertSame(dialog.getWindow().getDecorView(), webView.getRootView());

        LoadingWebView.loads = false;
        start();
        // Example: if the page starts loading at uptime 100, idling to 10099 leaves no ConsentForm
        // log. One more ms reaches 10100, 10 s after the load began, and logs once and drops the
        // form.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LoadingWebView.loadStart + 9_999 - SystemClock.uptimeMillis()));
        assertTrue(ShadowLog.getLogsForTag("ConsentForm").isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(1, ShadowLog.getLogsForTag("ConsentForm").size());
        assertNull(activity.state.getConsentForm());
    }

    /** A web view that finishes loading its page when the test says so; Robolectric's never does. */
    @Implements(WebView.class)
    public static class LoadingWebView extends ShadowWebView {
        /**
         * Static fields, so the test sets `loads` before start and reads `loadStart` afterwards.
         */
        static boolean loads;
        static long loadStart;

        @Implementation
        @Override
        protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding,
                String historyUrl) {
            // Set on every load, so the timeout check counts from the last page load.
            loadStart = SystemClock.uptimeMillis();
            if (loads) {
                // The success callbacks run before the load is handed to the normal shadow, which
                // still records the call for getLastLoadDataWithBaseURL.
                performSuccessfulPageLoadClientCallbacks();
            }
            super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        }
    }

    @Test
    public void pauseResumeAndDestroyReachEveryAdView() {
        start();
        // The rotations create the landscape ad view, and the back press creates the ending ad
        // view, so all three exist before the lifecycle checks.
        rotate(Configuration.ORIENTATION_LANDSCAPE);
        rotate(Configuration.ORIENTATION_PORTRAIT);
        back();
        BillingActivity state = activity.state;
        BaseAdView[] ads = {state.mainAdView, state.landscapeAdView, state.endingAdView};
        controller.pause();
        for (BaseAdView ad : ads) {
            assertTrue(ad.isPaused());
        }
        controller.resume();
        for (BaseAdView ad : ads) {
            assertFalse(ad.isPaused());
        }
        // Going through stop to destroy destroys all three ad views, the hidden ones included.
        controller.pause().stop().destroy();
        for (BaseAdView ad : ads) {
            assertTrue(ad.isDestroyed());
        }
    }

    /**
     * The controller and activity fields are replaced, and the earlier activity is never
     * destroyed.
     */
    private void start() {
        controller = Device.start();
        activity = controller.get();
        idle();
    }

    private static void idle() {
        // idle runs only tasks that are already due. Delayed work needs idleFor to move the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sets the active network to one with the given transport, or none for -1. */
    private static void network(int transport) {
        ConnectivityManager cm = RuntimeEnvironment.getApplication()
                .getSystemService(ConnectivityManager.class);
        NetworkCapabilities nc = null;
        if (transport >= 0) {
            nc = ShadowNetworkCapabilities.newInstance();
            shadowOf(nc).addTransportType(transport);
        }
        // Passing null clears the active network's capabilities, which the activity treats as no
        // usable network.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), nc);
    }

    private void rotate(int orientation) {
        // The configuration is copied and onConfigurationChanged is called directly, so the
        // activity is not rebuilt and its state and ad views carry over across the rotation.
        Configuration config = new Configuration(activity.getResources().getConfiguration());
        config.orientation = orientation;
        activity.onConfigurationChanged(config);
    }

    private void back() {
        // The press goes through OnBackPressedDispatcher, so callbacks the activity registered
        // there receive it.
        activity.getOnBackPressedDispatcher().onBackPressed();
    }

    private void refresh() {
        activity.findViewById(R.id.refreshLottoButton).performClick();
    }

    private int vis(int id) {
        return activity.findViewById(id).getVisibility();
    }

    private void assertBanner(int visibility) {
        // The container and the banner view inside it must both show, or both hide.
        assertEquals(visibility, vis(R.id.adLayout));
        assertEquals(visibility, vis(R.id.mainBannerAds));
    }
}
