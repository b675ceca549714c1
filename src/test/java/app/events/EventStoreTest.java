/*
 * Tests the SQLite event store through function objects applied to its writable database: building
 * one upload batch for a transport context, and keeping one running drop count per log source and
 * reason in log_event_dropped. Each test instance opens its own store on the Robolectric
 * application, so rows from one test are not seen by the next.
 */
package app.events;

import static org.junit.Assert.*;

import android.database.DatabaseUtils;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.api.Priority;
import app.billing.ServiceCallbackAdapter;
import app.metrics.LogEventDropped;
import app.store.PersistedEvent;
import app.store.SqliteEventStore;
import app.store.StoreConfig;
import app.transport.DefaultTransportContext;
import app.transport.TransportEvent;

@RunWith(RobolectricTestRunner.class)
public class EventStoreTest {
    /**
     * The batch test below gets three events back from four candidates, so that expectation is
     * tied to this config.
     */
    private final SqliteEventStore store = new SqliteEventStore(RuntimeEnvironment.getApplication(), new StoreConfig(3, 60_000L));
    private final SQLiteDatabase db = store.getWritableDatabase();

    /**
     * Every event comes from source "FIAM" at time 1, and its payload bytes and its "tag" metadata
     * both equal the given string, so a batch entry shows whether both fields came back intact.
     */
    private void persist(String backend, Priority priority, String payload) {
        TransportEvent event = new TransportEvent("FIAM", 1L, payload.getBytes(), Collections.singletonMap("tag", payload));
        store.persist(new DefaultTransportContext(backend, priority), event);
    }

    private long droppedTooOld(String source) {
        // The reason goes into the SQL as the enum's number, and the source is bound as an
        // argument. longForQuery throws SQLiteDoneException when no row matches, so a missing
        // counter fails the test instead of reading as zero.
        return DatabaseUtils.longForQuery(db, "SELECT events_dropped_count FROM log_event_dropped WHERE log_source = ? AND reason = "
                + LogEventDropped.Reason.MESSAGE_TOO_OLD.number, new String[] {source});
    }

    @Test
    public void batchTakesOwnPriorityFirstThenFillsWithMetadata() {
        persist("cct", Priority.HIGHEST, "h1");
        persist("cct", Priority.DEFAULT, "d1");
        persist("other", Priority.DEFAULT, "o1");
        persist("cct", Priority.HIGHEST, "h2");
        persist("cct", Priority.DEFAULT, "d2");
        DefaultTransportContext key = new DefaultTransportContext("cct", Priority.DEFAULT);
        // Trace: four events are stored under "cct" and one under "other". With a DEFAULT key, d1
        // and d2 fill the batch first in insertion order. h1 then takes the last of three slots,
        // so h2 is left for a later batch and "other" is never read.
        List<PersistedEvent> batch = (List<PersistedEvent>) new EventTaskAdapter(store, 1, key).apply(db);
        List<String> payloads = new ArrayList<>();
        for (PersistedEvent event : batch) {
            // Payload and tag are joined into one string, so a single list comparison checks both
            // fields.
            payloads.add(new String(event.getEvent().payload) + "=" + event.getEvent().metadata.get("tag"));
        }
        assertEquals(Arrays.asList("d1=d1", "d2=d2", "h1=h1"), payloads);
        // The filler event keeps its own stored priority, not the priority of the key it was
        // loaded for.
        assertEquals(Priority.HIGHEST, batch.get(2).getTransportContext().getPriority());
    }

    @Test
    public void dropCounterIsInsertedThenAddedTo() {
        // The first write inserts a row with 3; the second adds 4 to that row, giving 7 in one row
        // rather than two rows.
        new DroppedEventsWriter(3L, "FIAM", LogEventDropped.Reason.MESSAGE_TOO_OLD).apply(db);
        new DroppedEventsWriter(4L, "FIAM", LogEventDropped.Reason.MESSAGE_TOO_OLD).apply(db);
        assertEquals(7L, droppedTooOld("FIAM"));
        assertEquals(1L, DatabaseUtils.queryNumEntries(db, "log_event_dropped"));
    }

    @Test
    public void expiredCountsAreRecordedAsTooOld() {
        // Expired events counted per log source, as the store's clean-up query gives them.
        MatrixCursor cursor = new MatrixCursor(new String[] {"count", "transport_name"});
        cursor.addRow(new Object[] {2, "FIAM"});
        cursor.addRow(new Object[] {5, "CCT"});
        // The datatransport SQLiteEventStore wraps the same database. Each cursor row's count is
        // recorded as MESSAGE_TOO_OLD drops for its transport_name: 2 for FIAM and 5 for CCT.
        new ServiceCallbackAdapter(new SQLiteEventStore(db)).apply(cursor);
        assertEquals(2L, droppedTooOld("FIAM"));
        assertEquals(5L, droppedTooOld("CCT"));
    }
}
