// Stand-in for the event-transport SynchronizationGuard (only its CriticalSection), beside app.sync's.
package com.google.android.datatransport.runtime.synchronization;

/**
 * The library's guard also declares runCriticalSection.
 */
public interface SynchronizationGuard {
    interface CriticalSection {
        Object execute();
    }
}
