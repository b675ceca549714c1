// Stand-in for the event-transport SQLite event store, which is also its synchronization guard.
package app.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.api.Encoding;
import app.events.DroppedEventsWriter;
import app.events.EventTaskAdapter;
import app.metrics.LogEventDropped;
import app.sync.SynchronizationException;
import app.sync.SynchronizationGuard;
import app.transport.TransportContext;
import app.transport.TransportEvent;

public final class SqliteEventStore extends SQLiteOpenHelper implements EventStore, ClientHealthStore, SynchronizationGuard {
    private static final String DATABASE_NAME = "transport_events.db";
    public static final Encoding ENCODING = new Encoding("proto");

    public final StoreConfig config;

    /** A function over an open database or a cursor. */
    public interface DatabaseFunction {
        Object apply(Object o);
    }

    public static final class Metadata {
        public final String key;
        public final String value;

        public Metadata(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    public SqliteEventStore(Context context, StoreConfig config) {
        super(context, DATABASE_NAME, null, 1);
        this.config = config;
    }

    /**
     * The schema is fixed at version 1 here and onUpgrade does nothing, unlike the runtime's
     * store, which steps through its schema migrations.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, priority INTEGER NOT NULL,"
                + " transport_name TEXT NOT NULL, timestamp_ms INTEGER NOT NULL, payload BLOB NOT NULL,"
                + " num_attempts INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("CREATE TABLE event_metadata (_id INTEGER PRIMARY KEY, event_id INTEGER NOT NULL,"
                + " name TEXT NOT NULL, value TEXT NOT NULL)");
        db.execSQL("CREATE TABLE transport_contexts (backend_name TEXT NOT NULL, priority INTEGER NOT NULL,"
                + " next_request_ms INTEGER NOT NULL, PRIMARY KEY (backend_name, priority))");
        db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT NOT NULL, reason INTEGER NOT NULL,"
                + " events_dropped_count INTEGER NOT NULL, PRIMARY KEY (log_source, reason))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public static Object tryWithCursor(Cursor cursor, DatabaseFunction function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    private Object inTransaction(DatabaseFunction function) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            Object result = function.apply(db);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public Object runCriticalSection(CriticalSection section) {
        SQLiteDatabase db;
        try {
            db = getWritableDatabase();
            db.beginTransaction();
        } catch (SQLiteDatabaseLockedException e) {
            throw new SynchronizationException("Could not lock the event store", e);
        }
        try {
            Object result = section.execute();
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    private static String[] contextArgs(TransportContext context) {
        return new String[] {context.getBackendName(), Integer.toString(context.getPriority().ordinal())};
    }

    /** Up to limit events of exactly this context (backend and priority), oldest first, without metadata. */
    public ArrayList<PersistedEvent> loadEvents(SQLiteDatabase db, TransportContext context, int limit) {
        Cursor cursor = db.rawQuery("SELECT _id, transport_name, timestamp_ms, payload FROM events"
                + " WHERE backend_name = ? AND priority = ? ORDER BY _id LIMIT ?",
                new String[] {context.getBackendName(), Integer.toString(context.getPriority().ordinal()), Integer.toString(limit)});
        ArrayList<PersistedEvent> events = new ArrayList<>();
        tryWithCursor(cursor, c -> {
            while (cursor.moveToNext()) {
                TransportEvent event = new TransportEvent(cursor.getString(1), cursor.getLong(2), cursor.getBlob(3), new HashMap<>());
                events.add(new StoredEvent(cursor.getLong(0), context, event));
            }
            return null;
        });
        return events;
    }

    @Override
    public long persist(TransportContext context, TransportEvent event) {
        return (Long) inTransaction(o -> {
            SQLiteDatabase db = (SQLiteDatabase) o;
            ContentValues row = new ContentValues();
            row.put("backend_name", context.getBackendName());
            row.put("priority", context.getPriority().ordinal());
            row.put("transport_name", event.transportName);
            row.put("timestamp_ms", event.eventMillis);
            row.put("payload", event.payload);
            long id = db.insertOrThrow("events", null, row);
            for (Map.Entry<String, String> entry : event.metadata.entrySet()) {
                ContentValues meta = new ContentValues();
                meta.put("event_id", id);
                meta.put("name", entry.getKey());
                meta.put("value", entry.getValue());
                db.insertOrThrow("event_metadata", null, meta);
            }
            return id;
        });
    }

    @Override
    public Iterable<PersistedEvent> loadBatch(TransportContext context) {
        return (Iterable<PersistedEvent>) inTransaction(new EventTaskAdapter(this, 1, context));
    }

    @Override
    public void recordSuccess(Iterable<PersistedEvent> events) {
        inTransaction(o -> {
            SQLiteDatabase db = (SQLiteDatabase) o;
            for (PersistedEvent event : events) {
                String[] id = {Long.toString(event.getId())};
                db.delete("event_metadata", "event_id = ?", id);
                db.delete("events", "_id = ?", id);
            }
            return null;
        });
    }

    @Override
    public void recordFailure(Iterable<PersistedEvent> events) {
        inTransaction(o -> {
            for (PersistedEvent event : events) {
                ((SQLiteDatabase) o).execSQL("UPDATE events SET num_attempts = num_attempts + 1 WHERE _id = ?",
                        new Object[] {event.getId()});
            }
            return null;
        });
    }

    @Override
    public void recordNextCallTime(long timestampMillis, TransportContext context) {
        getWritableDatabase().execSQL(
                "INSERT OR REPLACE INTO transport_contexts (backend_name, priority, next_request_ms) VALUES (?, ?, ?)",
                new Object[] {context.getBackendName(), context.getPriority().ordinal(), timestampMillis});
    }

    @Override
    public long getNextCallTime(TransportContext context) {
        Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT next_request_ms FROM transport_contexts WHERE backend_name = ? AND priority = ?", contextArgs(context));
        return (Long) tryWithCursor(cursor, c -> cursor.moveToFirst() ? cursor.getLong(0) : 0L);
    }

    @Override
    public int cleanUp() {
        String[] olderThan = {Long.toString(System.currentTimeMillis() - config.getEventTtlMillis())};
        return (Integer) inTransaction(o -> {
            SQLiteDatabase db = (SQLiteDatabase) o;
            Cursor cursor = db.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", olderThan);
            tryWithCursor(cursor, c -> {
                while (cursor.moveToNext()) {
                    recordLogEventDropped(cursor.getLong(0), LogEventDropped.Reason.MESSAGE_TOO_OLD, cursor.getString(1));
                }
                return null;
            });
            db.delete("event_metadata", "event_id IN (SELECT _id FROM events WHERE timestamp_ms < ?)", olderThan);
            return db.delete("events", "timestamp_ms < ?", olderThan);
        });
    }

    @Override
    public void recordLogEventDropped(long count, LogEventDropped.Reason reason, String logSource) {
        inTransaction(new DroppedEventsWriter(count, logSource, reason));
    }

    @Override
    public int resetMetrics() {
        return getWritableDatabase().delete("log_event_dropped", null, null);
    }
}
