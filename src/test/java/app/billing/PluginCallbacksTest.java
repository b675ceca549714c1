/*
 * Robolectric tests of the adapters that link this package to Firebase and data-transport
 * callbacks. ServiceCallbackAdapter forwards task outcomes and registers an analytics listener.
 * CompositeCallback passes one provider to two handlers, or asks an Uploader about a transport
 * context. LibraryInfoAdapter reads build-id JSON and reports the required keys it did not find.
 * registerAndLog registers an adapter and logs one event, so each test can see which breadcrumbs
 * arrived.
 */
package app.billing;

import static org.junit.Assert.*;

import android.os.Bundle;
import android.util.JsonReader;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.crashlytics.internal.model.AutoValue_CrashlyticsReport_ApplicationExitInfo_BuildIdMappingForArch;
import com.google.firebase.inject.Deferred;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.api.Priority;
import app.store.SqliteEventStore;
import app.store.StoreConfig;
import app.transport.DefaultTransportContext;
import app.transport.TransportEvent;

@RunWith(RobolectricTestRunner.class)
public class PluginCallbacksTest {
    // Registers through ServiceCallbackAdapter.handle, then returns the breadcrumbs of an event "fiam" logs.
    private static List<String> registerAndLog(AnalyticsConnector connector, AnalyticsDeferredProxy deferred) {
        List<String> breadcrumbs = new ArrayList<>();
        // The collecting handler is added before registration, so the logged event has a place to
        // land.
        deferred.breadcrumbHandlerList.add(breadcrumbs::add);
        // handle receives a provider whose get returns the given connector.
        new ServiceCallbackAdapter(deferred).handle(() -> connector);
        Bundle params = new Bundle();
        params.putString("campaign", "spring");
        // Origin "fiam" and name "purchase", with the campaign value the assertions look for
        // later.
        connector.logEvent("fiam", "purchase", params);
        return breadcrumbs;
    }

    @Test
    public void taskResultOrErrorIsForwarded() {
        TaskCompletionSource<Object> done = new TaskCompletionSource<>();
        // The task is completed before then is called, so the result is copied at once and
        // getResult on target does not throw.
        done.setResult("token");
        TaskCompletionSource<Object> target = new TaskCompletionSource<>();
        new ServiceCallbackAdapter(target).then(done.getTask());
        assertEquals("token", target.getTask().getResult());
        IOException error = new IOException("offline");
        target = new TaskCompletionSource<>();
        // Tasks.forException gives a task that has already failed; the same IOException must come
        // out on target.
        new ServiceCallbackAdapter(target).then(Tasks.forException(error));
        assertSame(error, target.getTask().getException());
    }

    @Test
    public void analyticsListenerPrefersClxThenFallsBackToCrash() {
        AnalyticsDeferredProxy deferred = new AnalyticsDeferredProxy();
        // This connector is built without "clx", so the adapter has to register on "crash".
        AnalyticsConnector olderAnalytics = new AnalyticsConnector("crash", "fiam");
        List<String> breadcrumbs = registerAndLog(olderAnalytics, deferred);
        assertEquals(1, breadcrumbs.size());
        // One breadcrumb per event: the $A$: prefix, then JSON that starts with the event name and
        // contains the parameter value.
        assertTrue(breadcrumbs.get(0).startsWith("$A$:{\"name\":\"purchase\"") && breadcrumbs.get(0).contains("spring"));
        // A null answer shows "crash" is already held by the adapter's listener.
        assertNull(olderAnalytics.registerAnalyticsConnectorListener("crash", (name, params) -> { }));
        AnalyticsConnector analytics = new AnalyticsConnector("clx", "crash", "fiam");
        assertEquals(1, registerAndLog(analytics, new AnalyticsDeferredProxy()).size());
        // With "clx" on offer the adapter registers there, which leaves "crash" free for this
        // call.
        assertNotNull(analytics.registerAnalyticsConnectorListener("crash", (name, params) -> { }));
    }

    @Test
    public void compositeCallbackForwardsProviderToBothHandlers() {
        List<String> calls = new ArrayList<>();
        // The casts pick the DeferredHandler constructor.
        new CompositeCallback((Deferred.DeferredHandler) p -> calls.add("1:" + p.get()), (Deferred.DeferredHandler) p -> calls.add("2:" + p.get()))
                .handle(() -> "connector");
        // The first handler runs before the second, and both get the same provider value.
        assertEquals(Arrays.asList("1:connector", "2:connector"), calls);
    }

    @Test
    public void compositeCallbackHandsTheTransportContextToTheStore() {
        SqliteEventStore store = new SqliteEventStore(RuntimeEnvironment.getApplication(), new StoreConfig(10, 60_000L));
        // The app's own store writes one event under the context "cct".
        store.persist(new DefaultTransportContext("cct", Priority.DEFAULT),
                new TransportEvent("FIAM", 1L, new byte[] {1}, Collections.emptyMap()));
        // The Uploader's SQLiteEventStore wraps the same writable database, so it sees that event.
        Uploader owner = new Uploader(new SQLiteEventStore(store.getWritableDatabase()));
        // TRUE for the context that has a stored event, FALSE for one that has none.
        assertEquals(Boolean.TRUE, new CompositeCallback(owner, new TransportContext("cct")).execute());
        assertEquals(Boolean.FALSE, new CompositeCallback(owner, new TransportContext("other")).execute());
    }

    @Test
    public void libraryInfoReadsFieldsAndNamesMissingOnes() throws IOException {
        // The unknown "skip" array must be skipped as a whole, or the keys after it would not be
        // read.
        String json = "{\"arch\":\"x86\",\"skip\":[1],\"libraryName\":\"a.so\",\"buildId\":\"b1\"}";
        AutoValue_CrashlyticsReport_ApplicationExitInfo_BuildIdMappingForArch info = (AutoValue_CrashlyticsReport_ApplicationExitInfo_BuildIdMappingForArch) new LibraryInfoAdapter(0).parse(new JsonReader(new StringReader(json)));
        assertEquals("x86 a.so b1", info.arch + " " + info.libraryName + " " + info.buildId);
        try {
            new LibraryInfoAdapter(0).parse(new JsonReader(new StringReader("{\"libraryName\":\"a.so\"}")));
            fail();
        } catch (IllegalStateException e) {
            // Only the missing keys are named, arch then buildId, separated by a space;
            // libraryName was present and is left out.
            assertEquals("Missing required properties: arch buildId", e.getMessage());
        }
    }
}
