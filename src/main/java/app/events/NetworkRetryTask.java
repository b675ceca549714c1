/*
 * Runs one scheduled upload attempt for a transport context. It first runs the event store's
 * cleanUp inside the guard, then uploads when the device reports a connected active network, and
 * otherwise reschedules through a RetryStep. If the guard throws a SynchronizationException, the
 * next attempt is scheduled directly, without the guard.
 */
package app.events;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.store.EventStore;
import app.sync.SynchronizationException;
import app.sync.SynchronizationGuard;
import app.transport.DefaultTransportContext;
import app.transport.TransportContext;

public final class NetworkRetryTask implements Runnable {
    public final Uploader owner;

    public final TransportContext key;

    public final int attempt;

    public final Runnable onFinish;

    public NetworkRetryTask(Uploader owner, DefaultTransportContext key, int attempt, Runnable onFinish) {
        this.owner = owner;
        this.key = key;
        this.attempt = attempt;
        this.onFinish = onFinish;
    }

    @Override
    public final void run() {
        TransportContext key = this.key;
        final int attempt = this.attempt;
        final Runnable onFinish = this.onFinish;
        final Uploader owner = this.owner;
        SynchronizationGuard queue = owner.guard;
        try {
            EventStore store = owner.eventStore;
            // cleanUp runs before the connectivity check, so it happens on every attempt, even
            // offline ones.
            queue.runCriticalSection(new CallbackAdapter(0, store));
            ConnectivityManager manager = ((ConnectivityManager) owner.context.getSystemService(Context.CONNECTIVITY_SERVICE));
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            // A null active network is treated as offline.
            final boolean connected = networkInfo != null && networkInfo.isConnected();
            if (connected) {
                owner.upload(key, attempt);
            } else {
                // offline: reschedule the same attempt inside the critical section
                queue.runCriticalSection(new RetryStep(owner, key, attempt));
            }
        } catch (SynchronizationException e) {
            WorkScheduler retry = owner.scheduler;
            // Reached when runCriticalSection throws, and schedules attempt + 1 outside the guard.
            retry.schedule(key, attempt + 1);
        } finally {
            // Runs after an upload, an offline reschedule, or a guard failure alike, so the
            // caller's completion hook fires once per run.
            onFinish.run();
        }
    }
}
