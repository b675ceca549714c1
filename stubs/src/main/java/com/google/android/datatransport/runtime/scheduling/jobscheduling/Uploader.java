// Stand-in for the event-transport Uploader (only its event store is used).
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;

public final class Uploader {
    public final SQLiteEventStore eventStore;

    public Uploader(SQLiteEventStore eventStore) {
        this.eventStore = eventStore;
    }
}
