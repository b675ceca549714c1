// Stand-in for Firebase In-App Messaging's ImpressionStorageClient: the in-memory cache of campaign impressions.
package app.messaging;

import app.proto.ImpressionList;
import app.rx.Maybe;

public final class ImpressionStorageClient {
    public static final ImpressionList EMPTY_IMPRESSIONS = new ImpressionList();

    public Maybe cachedImpressions = Maybe.empty();
}
