// Stand-in for the fetch chain's first doOnSuccess: logs the fetched response.
package app.messaging;

import app.proto.CampaignsResponse;

import com.google.firebase.inappmessaging.internal.Logging;

import io.reactivex.functions.Consumer;

public final class FetchSuccessLogger implements Consumer {
    @Override
    public void accept(Object response) {
        Logging.logi("Successfully fetched campaigns, cache expires at "
                + ((CampaignsResponse) response).getExpiration());
    }
}
