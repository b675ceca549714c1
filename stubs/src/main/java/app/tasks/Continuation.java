// Stand-in for Play Services' Continuation (runs after a task and gives the next result).
package app.tasks;

public interface Continuation {
    Object then(Task task);
}
