// Stand-in for Firebase In-App Messaging's display component interface (the UI that shows a message).
package com.google.firebase.inappmessaging;

import app.messaging.DisplayCallbacks;
import app.model.InAppMessage;

public interface FirebaseInAppMessagingDisplay {
    void displayMessage(InAppMessage message, DisplayCallbacks callbacks);
}
