/*
 * Holds two store operations behind one constructor. execute runs as a critical section and sets a
 * transport context's next call time to the current clock time plus count milliseconds. apply runs
 * against an open SQLite database and adds count dropped events to the counter row for a log
 * source and reason, creating that row when it is absent. owner and reason change type between the
 * two roles.
 */
package app.events;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.api.Encoding;
import app.metrics.LogEventDropped;
import app.store.CursorReader;
import app.store.EventStore;
import app.store.SqliteEventStore;
import app.sync.SynchronizationGuard;
import app.transport.TransportContext;

public final class DroppedEventsWriter implements SynchronizationGuard.CriticalSection, SqliteEventStore.DatabaseFunction {
    public final Object owner;

    public final Object reason;

    /**
     * A millisecond delay in execute, and a number of dropped events in apply.
     */
    public final long count;

    public DroppedEventsWriter(long count, Object owner, Object reason) {
        this.owner = owner;
        this.reason = reason;
        this.count = count;
    }

    @Override
    public final Object execute(){
        Uploader owner = (Uploader) this.owner;
        TransportContext key = (TransportContext) this.reason;
        // For example, a clock at 10000 with a count of 500 sets the next call time to 10500.
        long timestamp = owner.clock.getTime() + count;
        EventStore store = owner.eventStore;
        store.recordNextCallTime(timestamp, key);
        return null;
    }

    @Override
    public final Object apply(Object o){
        final String logSource = (String) this.owner;
        final LogEventDropped.Reason dropReason = (LogEventDropped.Reason) this.reason;
        final SQLiteDatabase database = (SQLiteDatabase) o;
        final Encoding encoding = SqliteEventStore.ENCODING;
        final Cursor query = database.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", new String[]{logSource, Integer.toString(dropReason.number)});
        final CursorReader reader = new CursorReader(1);
        // The probe query's cursor is read through a CursorReader(1) into a Boolean that tells
        // whether a matching row exists.
        final boolean rowExists = ((Boolean) SqliteEventStore.tryWithCursor(query, reader)).booleanValue();
        long count = this.count;
        final int reasonInt = dropReason.number;
        // insert a new counter row, or add to the existing one
        if (!rowExists) {
            ContentValues newDroppedEvent = new ContentValues();
            newDroppedEvent.put("log_source", logSource);
            newDroppedEvent.put("reason", reasonInt);
            newDroppedEvent.put("events_dropped_count", count);
            database.insert("log_event_dropped", null, newDroppedEvent);
        } else {
            // The increment happens in SQL, so a row holding 7 becomes 10 when count is 3; the
            // reason is matched by its numeric code, the same code the insert stores.
            final String updateDroppedEvent = ("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + " + count + " WHERE log_source = ? AND reason = ?");
            final String[] params = {logSource, Integer.toString(reasonInt)};
            database.execSQL(updateDroppedEvent, params);
        }
        return null;
    }
}
