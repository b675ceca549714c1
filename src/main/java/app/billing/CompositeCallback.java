package app.billing;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.OnSuccessListener;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.protobuf.GeneratedMessageLite;


import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.Ref;

public final class CompositeCallback implements SynchronizationGuard.CriticalSection, Deferred.DeferredHandler, OnSuccessListener {
    public final Object first;
    public final Object second;

    public CompositeCallback(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void handle(Provider provider) {
        Deferred.DeferredHandler firstHandler = (Deferred.DeferredHandler) this.first;
        Deferred.DeferredHandler secondHandler = (Deferred.DeferredHandler) this.second;
        firstHandler.handle(provider);
        secondHandler.handle(provider);
    }

    @Override
    public final Object execute() {
        Uploader owner = (Uploader) this.first;
        return owner.eventStore.hasPendingEventsFor((TransportContext) this.second);
    }

    public final void c(com.android.billingclient.api.BillingResult billingResult, ArrayList list) {
        Ref.ObjectRef collection = (Ref.ObjectRef) this.first;
        BillingActivity billingActivity = (BillingActivity) this.second;
        if (billingResult.getResponseCode() == 0) {
            // a product whose name starts with a digit is stored at that index
            for (com.android.billingclient.api.ProductDetails next : (ArrayList<com.android.billingclient.api.ProductDetails>) list) {
                String name = next.getDescription().toString();
                if (name.length() >= 2 && '0' <= name.charAt(0)) {
                    if (name.charAt(0) <= '9' || name.charAt(0) == '9') {
                        int charAt = name.charAt(0) - 48;
                        ((ArrayList) collection.element).set(charAt, next);
                    }
                }
            }
        }
        billingActivity.productDetails.clear();
        for (int i2 = 0; i2 < 20; i2++) {
            if (((ArrayList) collection.element).get(i2) != null) {
                billingActivity.productDetails.add((com.android.billingclient.api.ProductDetails) ((ArrayList) collection.element).get(i2));
            }
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        r9.d0_2 displayCallbacks = (r9.d0_2) this.first;
        v9.h message = (v9.h) this.second;
        String str = (String) obj;
        HashMap cachedMap = r9.d0_2.h_3;
        h9.i_2 eventType = h9.i_2.CLICK_EVENT_TYPE;
        GeneratedMessageLite.Builder builder = displayCallbacks.a(message, str);
        builder.copyOnWrite();
        h9.a_2.D((h9.a_2) builder.instance, eventType);
        byte[] bytes = ((h9.a_2) builder.build()).i();
        ((ServiceCallbackAdapter) displayCallbacks.a).d(bytes);
    }
}
