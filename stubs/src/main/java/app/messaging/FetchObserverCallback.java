// Stand-in for the fetch chain's doOnSuccess that tells the fetch observer.
package app.messaging;

import app.proto.CampaignsResponse;

import io.reactivex.functions.Consumer;

public final class FetchObserverCallback implements Consumer {
    private final FetchObserver observer;

    public FetchObserverCallback(FetchObserver observer) {
        this.observer = observer;
    }

    @Override
    public void accept(Object response) {
        observer.onFetch((CampaignsResponse) response);
    }
}
