package com.solnerix.busanmap;

import com.google.firebase.provider.FirebaseInitProvider;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Starts the app as a device does; Robolectric leaves the manifest's content providers to the test. */
final class Device {
    private Device() {
    }

    static ActivityController<BusanMapActivity> start() {
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        return Robolectric.buildActivity(BusanMapActivity.class).setup();
    }
}
