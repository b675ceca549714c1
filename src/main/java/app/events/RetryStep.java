/*
 * Runs as a critical section and asks the uploader's scheduler to run the context again with the
 * attempt raised by one, so attempt 2 schedules attempt 3.
 */
package app.events;

import app.sync.SynchronizationGuard;
import app.transport.TransportContext;

public final class RetryStep implements SynchronizationGuard.CriticalSection {
    public final Uploader owner;

    public final TransportContext key;

    public final int attempt;

    public RetryStep(Uploader owner, TransportContext key, int attempt) {
        this.owner = owner;
        this.key = key;
        this.attempt = attempt;
    }

    @Override
    public final Object execute(){
        int nextAttempt = this.attempt+1;
        this.owner.scheduler.schedule(this.key, nextAttempt);
        return null;
    }
}
