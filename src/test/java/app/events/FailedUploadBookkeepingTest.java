/*
 * Checks the steps an Uploader runs after a send: adding an attempt to each event in a batch,
 * pushing back a context's next call time, recording drop counts per source, and marking events as
 * sent. The uploader reads its time from an AtomicLong that each test sets, and its send function
 * returns 0, so only the step under test changes the store.
 */
package app.events;

import static org.junit.Assert.*;

import android.content.Context;
import android.database.DatabaseUtils;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.api.Priority;
import app.store.PersistedEvent;
import app.store.SqliteEventStore;
import app.store.StoreConfig;
import app.transport.DefaultTransportContext;
import app.transport.TransportEvent;

@RunWith(RobolectricTestRunner.class)
public class FailedUploadBookkeepingTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SqliteEventStore store = new SqliteEventStore(context, new StoreConfig(10, 60_000L));
    private final DefaultTransportContext key = new DefaultTransportContext("cct", Priority.DEFAULT);
    private final AtomicLong clock = new AtomicLong();
    /**
     * The one store fills all three store-typed parameters, and it also backs the WorkScheduler,
     * so every step reads and writes the same tables.
     */
    private final Uploader uploader = new Uploader(context, store, store, store, new WorkScheduler(context, store),
            clock::get, batch -> 0L);

    private Iterable<PersistedEvent> storedBatch() {
        for (String payload : new String[] {"a", "b"}) {
            store.persist(key, new TransportEvent("FIAM", 1L, payload.getBytes(), Collections.emptyMap()));
        }
        // Two events are stored and then loaded, so one failure pass over the batch makes
        // SUM(num_attempts) equal 2.
        return store.loadBatch(key);
    }

    private long query(String sql, String... args) {
        return DatabaseUtils.longForQuery(store.getReadableDatabase(), sql, args);
    }

    @Test
    public void saveEventsStepMarksFailureAndDelaysNextCall() {
        clock.set(1000L);
        new SaveEventsStep(uploader, storedBatch(), key, 30000L).execute();
        assertEquals(2, query("SELECT SUM(num_attempts) FROM events"));
        // The next call time is the clock plus the delay: 1000 + 30000 = 31000.
        assertEquals(31000L, store.getNextCallTime(key));
    }

    @Test
    public void droppedEventsWriterPushesNextCallBack() {
        clock.set(5000L);
        new DroppedEventsWriter(10000L, uploader, key).execute();
        // Same rule for this writer: 5000 + 10000 = 15000.
        assertEquals(15000L, store.getNextCallTime(key));
    }

    @Test
    public void dropReportStepRecordsEachSourcesCount() {
        new DropReportStep(uploader, Map.of("FIAM", 3, "CCT", 1)).execute();
        // Each source gets its own row holding exactly the count passed in the map.
        String sql = "SELECT events_dropped_count FROM log_event_dropped WHERE log_source = ? AND reason = 5";
        assertEquals(3, query(sql, "FIAM"));
        assertEquals(1, query(sql, "CCT"));
    }

    @Test
    public void actionDispatcherMarksEventsUploaded() {
        new ActionDispatcher(uploader, 0, storedBatch()).execute();
        // Once the batch is marked, loadBatch has nothing left to return for this key.
        assertFalse(store.loadBatch(key).iterator().hasNext());
    }
}
