// Stand-in for the event-transport WorkScheduler: books the next upload attempt as an AlarmManager alarm.
package app.events;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.store.EventStore;
import app.transport.TransportContext;

public final class WorkScheduler {
    private static final String ACTION_UPLOAD = "app.events.UPLOAD";
    public static final String EXTRA_ATTEMPT = "attemptNumber";
    private static final long BASE_DELAY_MILLIS = 30_000L;

    private final Context context;
    private final EventStore store;

    public WorkScheduler(Context context, EventStore store) {
        this.context = context;
        this.store = store;
    }

    /** Alarm at max(now + 30 s doubled per earlier attempt, next call time); the intent carries the attempt. */
    public void schedule(TransportContext transportContext, int attempt) {
        long backoff = BASE_DELAY_MILLIS << Math.min(Math.max(attempt - 1, 0), 10);
        long triggerAt = Math.max(System.currentTimeMillis() + backoff, store.getNextCallTime(transportContext));
        Uri target = new Uri.Builder().scheme("transport").authority(transportContext.getBackendName())
                .appendPath(transportContext.getPriority().name()).build();
        Intent intent = new Intent(ACTION_UPLOAD, target).setPackage(context.getPackageName()).putExtra(EXTRA_ATTEMPT, attempt);
        PendingIntent operation = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        // Every call books the alarm again, and with the same intent and request code AlarmManager
        // replaces any earlier one, whereas the library's scheduler leaves an alarm it has already
        // booked in place.
        context.getSystemService(AlarmManager.class).set(AlarmManager.RTC_WAKEUP, triggerAt, operation);
    }
}
