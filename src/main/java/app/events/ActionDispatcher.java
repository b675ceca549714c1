/*
 * Acts as a callback whose behaviour depends on which interface method is called and, for run(),
 * on the kind field, with owner and payload cast to the types that method expects. As a critical
 * section it passes a batch of events to the event store's recordSuccess. As a function it looks
 * up a rate-limit counter. As an action it either logs a message action and notifies every
 * registered listener, or stores a campaigns response in a holder. The owner and payload given to
 * the constructor must match the method that will be called, or the casts throw
 * ClassCastException.
 */
package app.events;

import java.util.Collection;

import app.billing.CompositeCallback;
import app.concurrent.ListenerTask;
import app.functions.Action;
import app.functions.Function;
import app.messaging.DisplayCallbacks;
import app.messaging.ListenerManager;
import app.messaging.MetricsLoggerClient;
import app.messaging.RateLimitState;
import app.messaging.RateLimiterClient;
import app.messaging.ResponseHolder;
import app.model.InAppMessage;
import app.model.MessageAction;
import app.model.RateLimit;
import app.proto.CampaignsResponse;
import app.store.EventStore;
import app.sync.SynchronizationGuard;
import app.tasks.TaskImpl;

public final class ActionDispatcher implements SynchronizationGuard.CriticalSection, Action, Function {
    /**
     * Chooses the run() branch: 1 stores a campaigns response, and any other value handles a
     * message action.
     */
    public final int kind;

    public final Object owner;

    public final Object payload;

    public ActionDispatcher(Object owner, int kind, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final Object execute(){
        // Runs under the synchronization guard, with the payload being the event batch handed to
        // recordSuccess.
        Uploader owner = (Uploader) this.owner;
        Iterable iterable = (Iterable) this.payload;
        EventStore store = owner.eventStore;
        store.recordSuccess(iterable);
        return null;
    }

    @Override
    public final Object apply(Object o){
        RateLimiterClient owner = (RateLimiterClient) this.owner;
        RateLimit key = (RateLimit) this.payload;
        RateLimitState data = (RateLimitState) o;
        RateLimitState store = RateLimiterClient.EMPTY_STATE;
        // Returns the counter stored under this limit's key, or a fresh counter from the owner
        // when the state has none; the fresh counter is created before the lookup, even when it
        // goes unused.
        return data.getCounterOrDefault(key.getLimiterKey(), owner.newCounter());
    }

    @Override
    public final void run(){
        final int invalidEventType = this.kind;
        final Object data = this.payload;
        final Object updateEvent = this.owner;
        if (invalidEventType != 1) {
            DisplayCallbacks owner = (DisplayCallbacks) updateEvent;
            final MessageAction action = (MessageAction) data;
            MetricsLoggerClient firebaseInstallations = owner.metricsLogger;
            final InAppMessage originalMessage = owner.message;
            // Test messages skip the installation-id lookup and the analytics event, but the
            // listeners below are still notified.
            if (!originalMessage.campaignMetadata.isTestMessage) {
                final TaskImpl eventType = firebaseInstallations.installations.getId();
                final CompositeCallback callback = (new CompositeCallback(firebaseInstallations, originalMessage));
                // The callback runs on the logger's executor once the id task succeeds, while
                // logEvent below is called at once without waiting for it.
                eventType.addOnSuccessListener(firebaseInstallations.executor, callback);
                firebaseInstallations.logEvent(originalMessage, "fiam_action", true);
            }
            ListenerManager manager = firebaseInstallations.listenerManager;
            for (ListenerManager.Registration item : (Collection<ListenerManager.Registration>) manager.listeners.values()) {
                // Each listener gets its own task, submitted separately to the manager's executor.
                ListenerTask task = new ListenerTask(item, originalMessage, action, 2);
                manager.executor.execute(task);
            }
            return;
        }
        ResponseHolder holder = (ResponseHolder) updateEvent;
        CampaignsResponse campaignVersions = (CampaignsResponse) data;
        // Reached only when kind is 1: the payload replaces the holder's response.
        holder.response = campaignVersions;
    }
}
