/*
 * Has a single abstract method, so a lambda or method reference can implement it.
 */
package events;

/**
 * Handles an app event.
 */
public interface EventListener {
    void handleEvent(Event event);
}
