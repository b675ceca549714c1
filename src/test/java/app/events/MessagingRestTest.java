/*
 * Covers two small adapters. RequestDeduplicator drops a finished request from its pending map and
 * hands the task on. LibraryInfoAdapter uses its integer to choose between turning a list into a
 * Flowable and logging an outcome at a level set by that integer.
 */
package app.events;

import static org.junit.Assert.*;

import android.util.Log;
import io.reactivex.internal.operators.flowable.FlowableFromIterable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import app.billing.LibraryInfoAdapter;
import app.push.RequestDeduplicator;
import app.tasks.TaskImpl;

@RunWith(RobolectricTestRunner.class)
public class MessagingRestTest {
    @Test
    public void finishedRequestLeavesThePendingOnesAndPassesItsTaskThrough() {
        RequestDeduplicator deduplicator = new RequestDeduplicator();
        TaskImpl first = new TaskImpl();
        TaskImpl second = new TaskImpl();
        deduplicator.pendingRequests.put("com.example.a", first);
        deduplicator.pendingRequests.put("com.example.b", second);
        // then returns the same task it was given and removes only key "a", so "b" still maps to
        // its own task.
        assertSame(first, new DropReportStep(deduplicator, "com.example.a").then(first));
        assertEquals(1, deduplicator.pendingRequests.size());
        assertSame(second, deduplicator.pendingRequests.get("com.example.b"));
    }

    @Test
    public void libraryInfoAdapterGivesTheListsFlowableAndLogsByKind() {
        List<Object> items = new ArrayList<>();
        ((FlowableFromIterable<?>) new LibraryInfoAdapter(2).apply(Arrays.asList("x", "y"))).subscribe(items::add);
        assertEquals(Arrays.asList("x", "y"), items);

        // Through accept, integer 0 logs an error and 1 logs a debug line, each with a fixed
        // message; both accept null. Integer 2 logs a warning that includes the throwable's
        // message.
        new LibraryInfoAdapter(0).accept(null);
        new LibraryInfoAdapter(1).accept(null);
        new LibraryInfoAdapter(2).accept(new IllegalStateException("timeout"));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FIAM.Headless");
        // All three lines go to the FIAM.Headless tag in call order, so the indexes below follow
        // the calls above.
        assertEquals(3, logs.size());
        assertEquals(Log.ERROR, logs.get(0).type);
        assertEquals("Impression store write failure", logs.get(0).msg);
        assertEquals(Log.DEBUG, logs.get(1).type);
        assertEquals("Fetched from cache", logs.get(1).msg);
        assertEquals(Log.WARN, logs.get(2).type);
        assertEquals("Service fetch error: timeout", logs.get(2).msg);
    }
}
