package app.thread;

import android.os.Process;

/**
 * Runnable that sets the running thread to background priority before running the wrapped task.
 */
public final class BackgroundPriorityRunnable implements Runnable {

    public final Runnable task;

    /**
     * @param runnable
     *            runnable task
     */
    public BackgroundPriorityRunnable(Runnable runnable) {
        this.task = runnable;
    }

    @Override
    public final void run() {
        // Lowers the calling thread's priority and never restores it, so a reused pool thread
        // stays background.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        task.run();
    }
}
