// Stand-in for the event-transport SQLiteEventStore (on the app.store schema).
package com.google.android.datatransport.runtime.scheduling.persistence;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

public final class SQLiteEventStore {
    public static final Encoding PROTOBUF_ENCODING = new Encoding("proto");

    private final SQLiteDatabase db;

    public SQLiteEventStore(SQLiteDatabase db) {
        this.db = db;
    }

    /** A function over a cursor. */
    public interface Function {
        Object apply(Object cursor);
    }

    /** Adds count dropped events of logSource to the counter for reason. */
    public void recordLogEventDropped(long count, LogEventDropped.Reason reason, String logSource) {
        db.execSQL("INSERT OR IGNORE INTO log_event_dropped (log_source, reason, events_dropped_count) VALUES (?, ?, 0)",
                new Object[] {logSource, reason.number});
        db.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?",
                new Object[] {count, logSource, reason.number});
    }

    /** Whether events wait for upload to the context's backend. */
    public Boolean hasPendingEventsFor(TransportContext context) {
        return DatabaseUtils.queryNumEntries(db, "events", "backend_name = ?", new String[] {context.backendName}) > 0;
    }
}
