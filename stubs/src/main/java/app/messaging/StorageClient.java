// Stand-in for Firebase In-App Messaging's ProtoStorageClient (persists one message); the host supplies where it goes.
package app.messaging;

import java.io.IOException;

public interface StorageClient {
    void write(Object value) throws IOException;
}
