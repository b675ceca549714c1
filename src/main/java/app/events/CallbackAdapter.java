/*
 * Wraps one target object and plays several callback roles, chosen by the interface method called
 * and by the kind flag. It stores a deferred provider's instance in a holder once it is available,
 * and runs a store maintenance call inside a critical section. It also turns a new rate-limit
 * state into a completable that writes it to storage and attaches a cache update. As a consumer it
 * either stores a campaigns response or passes a message event to the display. The target's
 * runtime type must match the role in use.
 */
package app.events;

import app.completable.CompletableFromCallable;
import app.completable.CompletablePeek;
import app.engagement.InAppMessaging;
import app.functions.Consumer;
import app.functions.Function;
import app.inject.Deferred;
import app.inject.Provider;
import app.internal.Functions;
import app.messaging.CacheStateAction;
import app.messaging.DisplayCallbacks;
import app.messaging.DisplayDependencies;
import app.messaging.ProviderHolder;
import app.messaging.RateLimitState;
import app.messaging.RateLimiterClient;
import app.messaging.ResponseHolder;
import app.messaging.StorageClient;
import app.messaging.StorageWrite;
import app.model.InAppMessage;
import app.model.MessageEvent;
import app.proto.CampaignsResponse;
import app.store.ClientHealthStore;
import app.store.EventStore;
import app.sync.SynchronizationGuard;

import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay;

public final class CallbackAdapter implements SynchronizationGuard.CriticalSection, Deferred.DeferredHandler, Function, Consumer {
    public final int kind;

    public final Object target;

    public CallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void handle(Provider supplier){
        ProviderHolder holder = (ProviderHolder) this.target;
        // Copies the resolved instance into the holder so that later readers of the holder see it.
        holder.instance = supplier.get();
    }

    @Override
    public Object execute(){
        // With kind 0 it calls cleanUp on an event store, and with any other kind it calls
        // resetMetrics on a client health store; the result is returned to the guard.
        return kind!= 0 ?((ClientHealthStore) this.target).resetMetrics():((EventStore) this.target).cleanUp();
    }

    @Override
    public Object apply(Object o){
        RateLimiterClient holder = (RateLimiterClient) this.target;
        RateLimitState input = (RateLimitState) o;
        StorageClient registry = holder.storageClient;
        StorageWrite source = new StorageWrite(registry, input);
        CompletableFromCallable mapped = new CompletableFromCallable(source);
        CacheStateAction action = new CacheStateAction(holder, input);
        Functions.EmptyCallback scheduler = Functions.EMPTY_CALLBACK;
        // The storage write is wrapped as a completable, and the peek attaches the cache-state
        // action, with the empty callback filling the other hook.
        return new CompletablePeek(mapped, scheduler, action);
    }

    @Override
    public void accept(Object o){
        // A non-zero kind stores the response in the holder, while kind 0 treats the argument as a
        // message event.
        if (kind!= 0) {
            ((ResponseHolder) this.target).response = (CampaignsResponse) o;
            return;
        }
        InAppMessaging holder = (InAppMessaging) this.target;
        MessageEvent event = (MessageEvent) o;
        FirebaseInAppMessagingDisplay display = holder.display;
        // With no display set, the event is dropped without any callback.
        if (display != null) {
            InAppMessage message = event.message;
            String campaignId = event.campaignId;
            DisplayDependencies data = holder.dependencies;
            // A new callbacks object is built for each message, sharing the holder's dependencies
            // but bound to this message and campaign id.
            DisplayCallbacks controller = new DisplayCallbacks(data.impressionStorage, data.clock, data.schedulers, data.rateLimiter, data.campaignCache, data.metricsLogger, data.dataCollectionHelper, message, campaignId);
            display.displayMessage(message, controller);
        }
    }
}
