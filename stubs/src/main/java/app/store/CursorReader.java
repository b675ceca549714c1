// Stand-in for the event-transport store's cursor lambda that tells whether a query found a row.
package app.store;

import android.database.Cursor;

public final class CursorReader implements SqliteEventStore.DatabaseFunction {
    /** kind is the shrinker's lambda number; only 1 (does the cursor have a row) is used. */
    public CursorReader(int kind) {
    }

    @Override
    public Object apply(Object cursor) {
        return ((Cursor) cursor).moveToFirst();
    }
}
