// Stand-in for FirebaseInAppMessaging: the registered display and what display callbacks need.
package app.engagement;

import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay;

import app.messaging.DisplayDependencies;

public final class InAppMessaging {
    /** The display component; null until the app registers one. */
    public FirebaseInAppMessagingDisplay display;
    public final DisplayDependencies dependencies;

    public InAppMessaging(DisplayDependencies dependencies) {
        this.dependencies = dependencies;
    }
}
