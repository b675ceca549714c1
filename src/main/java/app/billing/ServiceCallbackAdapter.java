/*
 * Single-field adapter serving many callback interfaces. The meaning of target depends on which
 * method is called, and each method casts it to the type it needs. It wires a deferred analytics
 * connector into Crashlytics breadcrumbs, reloads a screen after an activity result and tests
 * whether a campaign matches a trigger name. It also schedules engagement bytes on a transport,
 * records dropped events from a cursor and forwards a task's outcome to a completion source.
 * CompositeCallback's success path calls logEvent on an instance built around a transport.
 */
package app.billing;

import android.database.Cursor;

import androidx.activity.result.ActivityResultCallback;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Event;
import com.google.android.datatransport.Priority;
import com.google.android.datatransport.Transport;
import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.TransportImpl;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.crashlytics.CrashlyticsAnalyticsListener;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.analytics.BlockingAnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.analytics.BreadcrumbAnalyticsEventReceiver;
import com.google.firebase.crashlytics.internal.analytics.CrashlyticsOriginAnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.inappmessaging.CommonTypesProto;
import com.google.firebase.inappmessaging.internal.Logging;
import com.google.firebase.inappmessaging.internal.MetricsLoggerClient;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.internal.firebase.inappmessaging.v1.CampaignProto;
import com.google.protobuf.Internal;
import com.solnerix.crispylib.MyFirebaseMessagingService;

import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public final class ServiceCallbackAdapter implements ActivityResultCallback, SQLiteEventStore.Function, Deferred.DeferredHandler, Continuation, Predicate, MetricsLoggerClient.EngagementMetricsLoggerInterface {
    public final Object target;

    public ServiceCallbackAdapter(Object target) {
        this.target = target;
    }

    @Override
    public final void handle(Provider provider) {
        AnalyticsDeferredProxy deferredAnalytics = (AnalyticsDeferredProxy) this.target;
        Logger logger = Logger.DEFAULT_LOGGER;
        logger.d("AnalyticsConnector now available.");
        AnalyticsConnector connector = (AnalyticsConnector) provider.get();
        CrashlyticsOriginAnalyticsEventLogger eventLogger = new CrashlyticsOriginAnalyticsEventLogger(20, connector);
        CrashlyticsAnalyticsListener listener = new CrashlyticsAnalyticsListener();
        // Registration is tried first under the clx origin, then under crash. A null handle means
        // no listener could be registered under that origin.
        AnalyticsConnector.AnalyticsConnectorHandle handle = connector.registerAnalyticsConnectorListener("clx", listener);
        if (handle == null) {
            logger.d("Could not register AnalyticsConnectorListener with Crashlytics origin.");
            handle = connector.registerAnalyticsConnectorListener("crash", listener);
            // Success with the fallback origin is only reported as a warning, and the handle is
            // still used below.
            if (handle != null) {
                logger.w("A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.");
            }
        }
        // Receivers are installed only when some handle was obtained; otherwise the proxy keeps
        // its existing ones.
        if (handle != null) {
            logger.d("Registered Firebase Analytics listener.");
            BreadcrumbAnalyticsEventReceiver breadcrumbSource = new BreadcrumbAnalyticsEventReceiver(20);
            BlockingAnalyticsEventLogger eventReceiver = new BlockingAnalyticsEventLogger(eventLogger, TimeUnit.MILLISECONDS);
            // Holding the proxy's monitor makes copying its handler list and swapping its receiver
            // and logger a single step for any code that also locks the proxy.
            synchronized (deferredAnalytics) {
                for (BreadcrumbHandler handler : (ArrayList<BreadcrumbHandler>) deferredAnalytics.breadcrumbHandlerList) {
                    breadcrumbSource.registerBreadcrumbHandler(handler);
                }
                listener.breadcrumbEventReceiver = breadcrumbSource;
                listener.crashlyticsOriginEventReceiver = eventReceiver;
                deferredAnalytics.breadcrumbSource = breadcrumbSource;
                deferredAnalytics.analyticsEventLogger = eventReceiver;
            }
        } else {
            logger.w("Could not register Firebase Analytics listener; a listener is already registered.");
        }
    }

    @Override
    public final void onActivityResult(Object obj) {
        LottoScreen screen = (LottoScreen) this.target;
        // The screen's activity class is recorded for the messaging service before the reload.
        MyFirebaseMessagingService.activityClass = screen.getActivity().getClass();
        screen.reload();
    }

    @Override
    public final boolean test(Object obj) {
        String str = (String) this.target;
        CampaignProto.ThickContent campaign = (CampaignProto.ThickContent) obj;
        // A test campaign always matches ON_FOREGROUND, whatever its own conditions.
        if (str.equals("ON_FOREGROUND") && campaign.getIsTestCampaign()) {
            return true;
        }
        for (CommonTypesProto.TriggeringCondition trigger : (Internal.ProtobufList<CommonTypesProto.TriggeringCondition>) campaign.getTriggeringConditionsList()) {
            // A condition matches when either its trigger name or its event name equals the target
            // string. The first match ends the search, and a campaign with no conditions returns
            // false.
            if (trigger.getFiamTrigger().toString().equals(str) || trigger.getEvent().getName().equals(str)) {
                Logging.logd(String.format("The event %s is contained in the list of triggers", str));
                return true;
            }
        }
        return false;
    }

    public final void logEvent(byte[] bArr) {
        Transport transport = (Transport) this.target;
        // The bytes become a default-priority event. The target must be a TransportImpl, since the
        // plain Transport is cast to it before scheduling.
        Event event = new Event<>(bArr, Priority.DEFAULT);
        TransportImpl transportImpl = (TransportImpl) transport;
        transportImpl.schedule(event, new TransportScheduleCallback(0));
    }

    @Override
    public final Object apply(Object obj) {
        SQLiteEventStore store = (SQLiteEventStore) this.target;
        Cursor cursor = (Cursor) obj;
        Encoding encoding = SQLiteEventStore.PROTOBUF_ENCODING;
        // Every row is recorded as a MESSAGE_TOO_OLD drop, with column 0 as the first argument and
        // column 1 as the name. Rows must therefore hold an integer and a string in that order.
        while (cursor.moveToNext()) {
            int id = cursor.getInt(0);
            String name = cursor.getString(1);
            store.recordLogEventDropped(id, LogEventDropped.Reason.MESSAGE_TOO_OLD, name);
        }
        return null;
    }

    @Override
    public final Object then(Task task) {
        TaskCompletionSource completionSource = (TaskCompletionSource) this.target;
        ExecutorService executorService = Utils.TASK_CONTINUATION_EXECUTOR_SERVICE;
        // A successful task passes on its result and a failed one its exception. A cancelled task
        // has neither, so it leaves the completion source untouched.
        if (task.isSuccessful()) {
            completionSource.setResult(task.getResult());
        } else if (task.getException() != null) {
            completionSource.setException(task.getException());
        }
        // The continuation itself yields null, so callers read the outcome from the completion
        // source.
        return null;
    }
}
