// Stand-in for DeveloperListenerManager's per-listener task: tells one registration of a click.
package app.concurrent;

import app.messaging.ListenerManager;
import app.model.InAppMessage;
import app.model.MessageAction;

public final class ListenerTask implements Runnable {
    private final ListenerManager.Registration registration;
    private final InAppMessage message;
    private final MessageAction action;

    /** kind is the shrinker's lambda number; only 2 (message clicked) is used. */
    public ListenerTask(ListenerManager.Registration registration, InAppMessage message, MessageAction action, int kind) {
        // kind is not kept, so every task reports a click, whatever number it is given.
        this.registration = registration;
        this.message = message;
        this.action = action;
    }

    @Override
    public void run() {
        registration.messageClicked(message, action);
    }
}
