// Stand-in for In-App Messaging's campaign-fetch lambda (installation id to the service's response).
package app.store;

import app.functions.Function;
import app.messaging.MessageStreamManager;
import app.proto.ImpressionList;

public final class EventFunction implements Function {
    private final MessageStreamManager owner;
    private final ImpressionList impressions;

    /** kind is the shrinker's lambda number; only 4 (fetch campaigns) is used. */
    public EventFunction(MessageStreamManager owner, int kind, ImpressionList impressions) {
        this.owner = owner;
        this.impressions = impressions;
    }

    @Override
    public Object apply(Object installationId) {
        return owner.fetch(installationId, impressions);
    }
}
