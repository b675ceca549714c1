/*
 * Runs one NetworkRetryTask against a real SQLite store with a send function that records
 * payloads. When online, expired events are cleaned up and the rest are uploaded and removed. When
 * offline, or when the synchronization guard throws, nothing is sent and an AlarmManager alarm is
 * set carrying the next attempt number. The completion callback must run exactly once in every
 * case.
 */
package app.events;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.net.ConnectivityManager;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.api.Priority;
import app.store.PersistedEvent;
import app.store.SqliteEventStore;
import app.store.StoreConfig;
import app.sync.SynchronizationException;
import app.sync.SynchronizationGuard;
import app.transport.DefaultTransportContext;
import app.transport.TransportEvent;

@RunWith(RobolectricTestRunner.class)
public class UploadAttemptTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * With events stamped at time 0 and at the current time, the test expects only the one at 0 to
     * be cleaned up under this config.
     */
    private final SqliteEventStore store = new SqliteEventStore(context, new StoreConfig(10, 86_400_000L));
    private final DefaultTransportContext key = new DefaultTransportContext("cct", Priority.DEFAULT);
    private final List<String> sent = new ArrayList<>();
    private final AtomicInteger finished = new AtomicInteger();

    private void persist(String payload, long millis) {
        store.persist(key, new TransportEvent("FIAM", millis, payload.getBytes(), Collections.emptyMap()));
    }

    private void run(SynchronizationGuard guard, int attempt) {
        // The uploader's clock is fixed at 1000. Its send function records each payload as a
        // string and returns 0.
        Uploader uploader = new Uploader(context, store, store, guard, new WorkScheduler(context, store), () -> 1000L, batch -> {
            for (PersistedEvent event : batch) {
                sent.add(new String(event.getEvent().payload));
            }
            return 0L;
        });
        // `finished` is shared by the whole test, so run must be called once per test for this
        // check to hold.
        new NetworkRetryTask(uploader, key, attempt, finished::incrementAndGet).run();
        assertEquals(1, finished.get());
    }

    private void assertRescheduledAs(int attempt) {
        assertTrue(sent.isEmpty());
        AlarmManager alarms = context.getSystemService(AlarmManager.class);
        // The attempt number is read from the saved intent of the next alarm's PendingIntent. The
        // default 0 shows up when the extra is missing.
        assertEquals(attempt, shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent()
                .getIntExtra(WorkScheduler.EXTRA_ATTEMPT, 0));
    }

    @Test
    public void onlineCleansUpThenUploads() {
        persist("expired", 0L);
        persist("fresh", System.currentTimeMillis());
        // The store also acts as the synchronization guard here.
        run(store, 1); // the default network is connected
        assertEquals(Collections.singletonList("fresh"), sent);
        assertFalse(store.loadBatch(key).iterator().hasNext());
    }

    @Test
    public void offlineReschedulesTheNextAttempt() {
        // With no active network info, the task takes the device to be offline.
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        persist("waiting", System.currentTimeMillis());
        run(store, 2);
        assertRescheduledAs(3);
    }

    @Test
    public void guardFailureReschedulesTheNextAttempt() {
        persist("waiting", System.currentTimeMillis());
        // This guard throws on every section it is given, so the upload never runs.
        run(section -> { throw new SynchronizationException("locked", null); }, 4);
        assertRescheduledAs(5);
    }
}
