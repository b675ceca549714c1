// Stand-in for the fetch chain's doOnSuccess that tells the fetch observer.
package app.messaging;

import app.proto.CampaignsResponse;

public final class FetchObserverCallback implements jb.b_2 {
    private final FetchObserver observer;

    public FetchObserverCallback(FetchObserver observer) {
        this.observer = observer;
    }

    @Override
    public void g(Object response) {
        observer.onFetch((CampaignsResponse) response);
    }
}
