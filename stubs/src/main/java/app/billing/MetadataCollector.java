// Stand-in for the event-transport store's cursor lambda that groups event_metadata rows by event id.
package app.billing;

import android.database.Cursor;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.store.SqliteEventStore;

public final class MetadataCollector implements SqliteEventStore.DatabaseFunction {
    private final Map<Long, Set<SqliteEventStore.Metadata>> byEventId;

    /** kind is the shrinker's lambda number; only 2 (group event_id, name, value rows) is used. */
    public MetadataCollector(int kind, Map<Long, Set<SqliteEventStore.Metadata>> byEventId) {
        // kind is not kept, so every instance groups rows, whatever number it is given.
        this.byEventId = byEventId;
    }

    @Override
    public Object apply(Object o) {
        Cursor cursor = (Cursor) o;
        while (cursor.moveToNext()) {
            byEventId.computeIfAbsent(cursor.getLong(0), id -> new HashSet<>())
                    .add(new SqliteEventStore.Metadata(cursor.getString(1), cursor.getString(2)));
        }
        return null;
    }
}
