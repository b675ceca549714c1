// Stand-in for Firebase Messaging's RequestDeduplicator: the token requests in flight, by key.
package app.push;

import java.util.HashMap;
import java.util.Map;

import app.tasks.Task;

public final class RequestDeduplicator {
    /** Guarded by this object. */
    public final Map<String, Task> pendingRequests = new HashMap<>();
}
