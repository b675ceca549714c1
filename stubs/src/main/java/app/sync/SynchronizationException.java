// Stand-in for the event-transport runtime's SynchronizationException (the guard's lock was not taken).
package app.sync;

public final class SynchronizationException extends RuntimeException {
    public SynchronizationException(String message, Throwable cause) {
        super(message, cause);
    }
}
