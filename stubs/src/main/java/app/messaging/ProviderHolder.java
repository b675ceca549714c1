// Stand-in for the holder a Firebase component keeps a deferred dependency in once it arrives.
package app.messaging;

public final class ProviderHolder {
    public Object instance;
}
