/*
 * Starts BusanMapActivity the way a device would, and clears the process-wide static state that
 * tests otherwise leak into one another.
 */
package com.solnerix.busanmap;

import app.billing.BillingActivity;
import app.billing.LottoScreen;

import com.google.android.gms.ads.AdRequest;
import com.google.firebase.provider.FirebaseInitProvider;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Starts the app as a device does; Robolectric leaves the manifest's content providers to the test. */
final class Device {
    private Device() {
    }

    static ActivityController<BusanMapActivity> start() {
        // Robolectric does not run manifest content providers, so Firebase's init provider is set
        // up here, before the activity is created.
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        // setup drives the activity through create, start and resume. The controller is returned,
        // so tests can pause, stop and destroy it later.
        return Robolectric.buildActivity(BusanMapActivity.class).setup();
    }

    /** Clears what outlives an activity in the process: the ad-free and billing flags, notifications, the ad network. */
    static void reset() {
        BillingActivity.hasPurchase = false;
        BillingActivity.hasSubscription = false;
        BillingActivity.hasRewardedAccess = false;
        BillingActivity.connecting = false;
        LottoScreen.notificationsAllowed = false;
        // Null removes any ad-request hook installed by a test.
        AdRequest.network = null;
    }
}
