// Stand-in for the fetch chain's first doOnSuccess (shrunk androidx.activity.result.c_2): logs the fetched response.
package androidx.activity.result;

import app.proto.CampaignsResponse;

public final class c_2 implements jb.b_2 {
    @Override
    public void g(Object response) {
        androidx.lifecycle.k0_2.u("Successfully fetched campaigns, cache expires at "
                + ((CampaignsResponse) response).getExpiration());
    }
}
