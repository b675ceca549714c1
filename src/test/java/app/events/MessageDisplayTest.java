/*
 * Tests in-app message display and engagement logging: a message is shown only after a display is
 * registered, click listeners are told and clicks are sent, impressions are sent as bytes, and
 * campaigns are matched to trigger names. Outgoing events are caught by a proxy event store in
 * `sent`. decode reads their payload fields back, so assertions see exactly what would have been
 * persisted. Every executor is Runnable::run, so all work has finished by the time each call
 * returns.
 */
package app.events;

import static org.junit.Assert.*;

import com.google.android.datatransport.runtime.TransportImpl;
import com.google.firebase.inappmessaging.CommonTypesProto;
import com.google.internal.firebase.inappmessaging.v1.CampaignProto;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import app.api.Priority;
import app.billing.ServiceCallbackAdapter;
import app.engagement.InAppMessaging;
import app.messaging.DisplayCallbacks;
import app.messaging.DisplayDependencies;
import app.messaging.ImpressionStorageClient;
import app.messaging.Installations;
import app.messaging.ListenerManager;
import app.messaging.MetricsLoggerClient;
import app.model.CampaignMetadata;
import app.model.InAppMessage;
import app.model.MessageAction;
import app.model.MessageEvent;
import app.store.EventStore;
import app.transport.DefaultTransportContext;
import app.transport.TransportEvent;

@RunWith(RobolectricTestRunner.class)
public class MessageDisplayTest {
    private final List<TransportEvent> sent = new ArrayList<>();

    // A logger whose engagement events go through ServiceCallbackAdapter.logEvent into the transport's store.
    private MetricsLoggerClient logger(ListenerManager listeners) {
        // The proxy records the event from each persist call (its second argument) and returns 1.
        // Every other method returns null, which is fine for object or void results but would
        // throw NullPointerException on unboxing if a primitive were expected.
        EventStore store = (EventStore) Proxy.newProxyInstance(EventStore.class.getClassLoader(),
                new Class<?>[] {EventStore.class}, (proxy, method, args) -> {
                    if (method.getName().equals("persist")) {
                        sent.add((TransportEvent) args[1]);
                        return 1L;
                    }
                    return null;
                });
        TransportImpl transport = new TransportImpl(store, new DefaultTransportContext("fiam", Priority.DEFAULT), "FIREBASE_INAPPMESSAGING");
        // The metrics logger sends through a ServiceCallbackAdapter that wraps the transport, so
        // its events reach the proxy's persist.
        return new MetricsLoggerClient(new ServiceCallbackAdapter(transport), new Installations(), Runnable::run, listeners);
    }

    private static InAppMessage message(String campaignId, boolean test) {
        return new InAppMessage(new CampaignMetadata(campaignId, test));
    }

    // campaign id, installation id, event type number
    private static List<Object> decode(TransportEvent event) throws IOException {
        // The payload holds two modified-UTF strings and then a 4-byte int, and they must be read
        // in that order. Reading them in another order would misread the bytes or hit
        // EOFException.
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(event.payload));
        return Arrays.asList(in.readUTF(), in.readUTF(), in.readInt());
    }

    @Test
    public void shownWithFreshCallbacksOnlyWhenADisplayIsRegistered() {
        // Only the impression store, clock, executor and logger are given; the other dependencies
        // are null for this test.
        DisplayDependencies deps = new DisplayDependencies(new ImpressionStorageClient(), () -> 0L, Runnable::run,
                null, null, logger(new ListenerManager(Runnable::run)), null);
        InAppMessaging fiam = new InAppMessaging(deps);
        InAppMessage message = message("c1", false);
        // The first accept comes before any display is set, so it must not reach `shown`. Only the
        // two later accepts are counted.
        CallbackAdapter show = new CallbackAdapter(0, fiam);
        show.accept(new MessageEvent(message, "c1"));
        List<DisplayCallbacks> shown = new ArrayList<>();
        fiam.display = (m, callbacks) -> {
            assertSame(message, m);
            shown.add(callbacks);
        };
        show.accept(new MessageEvent(message, "c1"));
        show.accept(new MessageEvent(message, "c1"));
        assertEquals(2, shown.size());
        // Each display gets a new DisplayCallbacks object carrying the message and the same
        // metrics logger from deps.
        assertNotSame(shown.get(0), shown.get(1));
        assertSame(message, shown.get(1).message);
        assertSame(deps.metricsLogger, shown.get(1).metricsLogger);
    }

    @Test
    public void actionLoggedAndClickSentUnlessTestMessageAndEachListenerTold() throws IOException {
        ListenerManager listeners = new ListenerManager(Runnable::run);
        List<String> told = new ArrayList<>();
        listeners.listeners.put("a", (m, action) -> told.add("a:" + m.campaignMetadata.campaignId));
        listeners.listeners.put("b", (m, action) -> told.add("b:" + m.campaignMetadata.campaignId));
        MetricsLoggerClient logger = logger(listeners);
        for (InAppMessage m : Arrays.asList(message("c1", false), message("t1", true))) {
            DisplayCallbacks callbacks = new DisplayCallbacks(null, null, null, null, null, logger, null, m, "");
            // Both messages reach both listeners, including the test message t1. Only c1 produces
            // a transport event and a log line, as the assertions below check.
            new ActionDispatcher(callbacks, 0, new MessageAction()).run();
        }
        assertEquals(Arrays.asList("a:c1", "b:c1", "a:t1", "b:t1"), told);
        assertEquals(1, sent.size());
        List<Object> click = decode(sent.get(0));
        assertEquals("c1", click.get(0));
        // The click carries type number 2, while the impression test below expects 1.
        assertEquals(2, click.get(2));
        // Exactly one "Sending event=fiam_action" line is logged under FIAM.Headless, and it comes
        // from the non-test message.
        long logged = ShadowLog.getLogsForTag("FIAM.Headless").stream()
                .filter(item -> item.msg.startsWith("Sending event=fiam_action")).count();
        assertEquals(1, logged);
    }

    @Test
    public void impressionSentAsBytesThroughTheTransport() throws IOException {
        // The installation id arrives through onSuccess and becomes the second payload field,
        // after the campaign id.
        new EventTaskAdapter(logger(new ListenerManager(Runnable::run)), 0, message("c2", false)).onSuccess("fid-1");
        assertEquals(1, sent.size());
        assertEquals(Arrays.<Object>asList("c2", "fid-1", 1), decode(sent.get(0)));
    }

    @Test
    public void campaignMatchesItsTriggers() {
        // The campaign has two conditions. ON_FOREGROUND matches by its trigger name, and the
        // UNKNOWN_TRIGGER condition matches by its event name "purchase". "level_up" matches
        // neither.
        CampaignProto.ThickContent campaign = new CampaignProto.ThickContent(false, Arrays.asList(new CommonTypesProto.TriggeringCondition("ON_FOREGROUND", ""), new CommonTypesProto.TriggeringCondition("UNKNOWN_TRIGGER", "purchase")));
        assertTrue(new ServiceCallbackAdapter("ON_FOREGROUND").test(campaign));
        assertTrue(new ServiceCallbackAdapter("purchase").test(campaign));
        assertFalse(new ServiceCallbackAdapter("level_up").test(campaign));
        // A test campaign with no conditions still matches ON_FOREGROUND but not APP_LAUNCH.
        CampaignProto.ThickContent testCampaign = new CampaignProto.ThickContent(true, Collections.emptyList());
        assertTrue(new ServiceCallbackAdapter("ON_FOREGROUND").test(testCampaign));
        assertFalse(new ServiceCallbackAdapter("APP_LAUNCH").test(testCampaign));
    }
}
