package events;

/**
 * An app event handed to an EventListener.
 */
public class Event {
}
