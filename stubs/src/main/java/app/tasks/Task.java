// Stand-in for Play Services' Task (the result of asynchronous work).
package app.tasks;

/**
 * This stub declares no methods, unlike Play Services' Task, which declares result, completion and
 * listener methods.
 */
public abstract class Task {
}
