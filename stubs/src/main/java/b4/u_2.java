// Stand-in for the event-transport SQLite store under its shrunk name b4.u_2 (on the app.store schema).
package b4;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

public final class u_2 {
    public static final r3.b_2 x = new r3.b_2("proto");

    private final SQLiteDatabase db;

    public u_2(SQLiteDatabase db) {
        this.db = db;
    }

    /** A function over a cursor. */
    public interface a_2 {
        Object e(Object cursor);
    }

    /** Adds count dropped events of logSource to the counter for reason. */
    public void a(long count, x3.c_2.a_2 reason, String logSource) {
        db.execSQL("INSERT OR IGNORE INTO log_event_dropped (log_source, reason, events_dropped_count) VALUES (?, ?, 0)",
                new Object[] {logSource, reason.number});
        db.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?",
                new Object[] {count, logSource, reason.number});
    }

    /** Whether events wait for upload to the context's backend. */
    public Boolean A(u3.s_2 context) {
        return DatabaseUtils.queryNumEntries(db, "events", "backend_name = ?", new String[] {context.backendName}) > 0;
    }
}
