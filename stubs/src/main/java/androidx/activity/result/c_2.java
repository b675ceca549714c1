// Stand-in for the fetch chain's first doOnSuccess (shrunk androidx.activity.result.c_2): logs the fetched response.
package androidx.activity.result;

import app.proto.CampaignsResponse;

import io.reactivex.functions.Consumer;

public final class c_2 implements Consumer {
    @Override
    public void accept(Object response) {
        androidx.lifecycle.k0_2.u("Successfully fetched campaigns, cache expires at "
                + ((CampaignsResponse) response).getExpiration());
    }
}
