// Stand-in for Firebase Installations: a locally generated installation id (FID), handed out as a task.
package app.messaging;

import java.util.UUID;

import app.tasks.TaskImpl;

public final class Installations {
    /**
     * A random UUID per instance that is never persisted, unlike a real FID.
     */
    private final String id = UUID.randomUUID().toString();

    public TaskImpl getId() {
        TaskImpl task = new TaskImpl();
        task.setResult(id);
        return task;
    }
}
