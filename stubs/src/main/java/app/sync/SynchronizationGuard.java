// Stand-in for the event-transport runtime's SynchronizationGuard (runs work while holding the store's lock).
package app.sync;

public interface SynchronizationGuard {
    /** Runs the section under the lock and returns its result; throws SynchronizationException when the lock can't be taken. */
    Object runCriticalSection(CriticalSection section);

    interface CriticalSection {
        Object execute();
    }
}
