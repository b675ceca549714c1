/*
 * Multi-purpose callback whose meaning depends on which interface method is called and on what the
 * two untyped fields hold. As a deferred handler it forwards the provider to two handlers in turn.
 * As a critical section it asks an Uploader's event store whether a transport context has pending
 * events. For product details it rebuilds the owner's product list in slot order, and as a success
 * listener it logs a click event for an in-app message. Callers must pass objects whose types fit
 * the method used, or the casts fail.
 */
package app.billing;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.inappmessaging.CampaignAnalytics;
import com.google.firebase.inappmessaging.EventType;
import com.google.firebase.inappmessaging.internal.MetricsLoggerClient;
import com.google.firebase.inappmessaging.model.InAppMessage;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.protobuf.GeneratedMessageLite;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.Ref;

public final class CompositeCallback implements SynchronizationGuard.CriticalSection, Deferred.DeferredHandler, OnSuccessListener {
    public final Object first;
    public final Object second;

    public CompositeCallback(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void handle(Provider provider) {
        Deferred.DeferredHandler firstHandler = (Deferred.DeferredHandler) this.first;
        Deferred.DeferredHandler secondHandler = (Deferred.DeferredHandler) this.second;
        // The first handler runs before the second, so if the first throws, the second is never
        // called.
        firstHandler.handle(provider);
        secondHandler.handle(provider);
    }

    @Override
    public final Object execute() {
        Uploader owner = (Uploader) this.first;
        return owner.eventStore.hasPendingEventsFor((TransportContext) this.second);
    }

    public final void onProductDetailsResponse(com.android.billingclient.api.BillingResult billingResult, ArrayList list) {
        Ref.ObjectRef collection = (Ref.ObjectRef) this.first;
        BillingActivity billingActivity = (BillingActivity) this.second;
        // Response code 0 is BillingResponseCode.OK. On any other code the slots are left as they
        // were given and only copied out below.
        if (billingResult.getResponseCode() == 0) {
            // a product whose name starts with a digit is stored at that index
            for (com.android.billingclient.api.ProductDetails next : (ArrayList<com.android.billingclient.api.ProductDetails>) list) {
                String name = next.getDescription().toString();
                if (name.length() >= 2 && '0' <= name.charAt(0)) {
                    if (name.charAt(0) <= '9' || name.charAt(0) == '9') {
                        // Products sharing the same leading digit overwrite each other, so the
                        // last one in the response wins that slot.
                        int charAt = name.charAt(0) - '0';
                        ((ArrayList) collection.element).set(charAt, next);
                    }
                }
            }
        }
        // The list is rebuilt from scratch, keeping slot order and skipping empty slots. The loop
        // reads 20 slots, so the collection must hold at least 20 entries or get throws.
        billingActivity.productDetails.clear();
        for (int i2 = 0; i2 < 20; i2++) {
            if (((ArrayList) collection.element).get(i2) != null) {
                billingActivity.productDetails.add((com.android.billingclient.api.ProductDetails) ((ArrayList) collection.element).get(i2));
            }
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        MetricsLoggerClient displayCallbacks = (MetricsLoggerClient) this.first;
        InAppMessage message = (InAppMessage) this.second;
        String str = (String) obj;
        HashMap cachedMap = MetricsLoggerClient.h_3;
        EventType eventType = EventType.CLICK_EVENT_TYPE;
        GeneratedMessageLite.Builder builder = displayCallbacks.createCampaignAnalyticsBuilder(message, str);
        builder.copyOnWrite();
        // copyOnWrite above lets the builder's instance be changed before the event type is set to
        // a click.
        CampaignAnalytics.setEventType((CampaignAnalytics) builder.instance, eventType);
        byte[] bytes = ((CampaignAnalytics) builder.build()).toByteArray();
        ((ServiceCallbackAdapter) displayCallbacks.engagementMetricsLogger).logEvent(bytes);
    }
}
