// Stand-in for Firebase In-App Messaging's DeveloperListenerManager: the app's click listeners and their executor.
package app.messaging;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import app.model.InAppMessage;
import app.model.MessageAction;

public final class ListenerManager {
    /** A registered click listener. */
    public interface Registration {
        void messageClicked(InAppMessage message, MessageAction action);
    }

    /** Registrations keyed by the listener the app registered. */
    public final Map<Object, Registration> listeners = new LinkedHashMap<>();
    public final Executor executor;

    public ListenerManager(Executor executor) {
        this.executor = executor;
    }
}
