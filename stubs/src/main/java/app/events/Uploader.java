// Stand-in for the event-transport Uploader: sends a context's stored batch to a backend and books the outcome.
package app.events;

import android.content.Context;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import app.store.ClientHealthStore;
import app.store.EventStore;
import app.store.PersistedEvent;
import app.sync.SynchronizationGuard;
import app.transport.TransportContext;

public final class Uploader {
    /** Delay before the next call after a transient failure. */
    private static final long RETRY_DELAY_MILLIS = 30_000L;

    public interface Clock {
        long getTime();
    }

    public interface Backend {
        /**
         * Sends the batch and returns how long to wait before the next call. Throws IOException for a
         * failure worth retrying, IllegalArgumentException when the backend rejects the payload.
         */
        long send(Iterable<PersistedEvent> batch) throws IOException;
    }

    public final Context context;
    public final EventStore eventStore;
    public final ClientHealthStore metricsStore;
    public final SynchronizationGuard guard;
    public final WorkScheduler scheduler;
    public final Clock clock;
    private final Backend backend;

    public Uploader(Context context, EventStore eventStore, ClientHealthStore metricsStore, SynchronizationGuard guard,
            WorkScheduler scheduler, Clock clock, Backend backend) {
        this.context = context;
        this.eventStore = eventStore;
        this.metricsStore = metricsStore;
        this.guard = guard;
        this.scheduler = scheduler;
        this.clock = clock;
        this.backend = backend;
    }

    /**
     * The batch is sent without a network check first, whereas the library's Uploader reschedules
     * without sending while the device is offline.
     */
    public void upload(TransportContext transportContext, int attempt) {
        Iterable<PersistedEvent> batch = (Iterable<PersistedEvent>) guard.runCriticalSection(new EventTaskAdapter(this, 0, transportContext));
        if (!batch.iterator().hasNext()) {
            return;
        }
        long waitMillis = 0;
        Map<String, Integer> rejected = null;
        try {
            waitMillis = backend.send(batch);
        } catch (IOException e) {
            guard.runCriticalSection(new SaveEventsStep(this, batch, transportContext, RETRY_DELAY_MILLIS));
            scheduler.schedule(transportContext, attempt + 1);
            return;
        } catch (IllegalArgumentException e) {
            // Rejected events are removed like sent ones and counted as dropped, per log source.
            rejected = new HashMap<>();
            for (PersistedEvent event : batch) {
                rejected.merge(event.getEvent().transportName, 1, Integer::sum);
            }
        }
        guard.runCriticalSection(new ActionDispatcher(this, 0, batch));
        if (rejected != null) {
            guard.runCriticalSection(new DropReportStep(this, rejected));
        }
        guard.runCriticalSection(new DroppedEventsWriter(waitMillis, this, transportContext));
    }
}
