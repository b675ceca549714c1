/*
 * Robolectric tests of the in-app-messaging fetch path and of small adapters that store its
 * results. manager builds a MessageStreamManager whose cache, observer and API are test lambdas,
 * so cached, observed and requested record what each one received. fetch runs the pipeline through
 * EventTaskAdapter with the id "fid-1" and blocks for the result, which is null when the Maybe
 * ends empty.
 */
package app.events;

import static org.junit.Assert.*;

import android.content.Context;
import com.google.protobuf.GeneratedMessageLite;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.messaging.CampaignCacheClient;
import app.messaging.DataCollectionHelper;
import app.messaging.ImpressionStorageClient;
import app.messaging.MessageStreamManager;
import app.messaging.ProviderHolder;
import app.messaging.ResponseHolder;
import app.proto.CampaignsResponse;
import app.proto.ImpressionList;
import app.rx.Maybe;

@RunWith(RobolectricTestRunner.class)
public class CampaignFetchTest {
    private final List<Object> cached = new ArrayList<>();
    private final List<Object> observed = new ArrayList<>();
    private final List<ImpressionList> requested = new ArrayList<>();
    /**
     * Shared with every manager the tests build, so the tests can preset and read its
     * cachedImpressions.
     */
    private final ImpressionStorageClient impressions = new ImpressionStorageClient();

    private MessageStreamManager manager(MessageStreamManager.ApiClient api) {
        return new MessageStreamManager(new DataCollectionHelper(RuntimeEnvironment.getApplication()),
                new CampaignCacheClient(cached::add), observed::add, impressions, api);
    }

    private static CampaignsResponse response(long expiration) {
        GeneratedMessageLite.Builder builder = CampaignsResponse.newBuilder();
        // The expiration is set on the builder's instance before build() makes the response.
        CampaignsResponse.setExpiration((CampaignsResponse) builder.instance, expiration);
        return (CampaignsResponse) builder.build();
    }

    private Object fetch(MessageStreamManager manager, ImpressionList list) {
        return ((Maybe) new EventTaskAdapter(manager, 3, Maybe.just("fid-1")).apply(list)).blockingGet();
    }

    @Test
    public void noFetchWithAutomaticDataCollectionOff() {
        // commit, unlike apply, finishes before it returns, so the flag is stored before the
        // manager is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.google.firebase.inappmessaging", Context.MODE_PRIVATE)
                .edit().putBoolean("auto_init", false).commit();
        CampaignsResponse empty = (CampaignsResponse) fetch(manager((id, list) -> response(9)), new ImpressionList());
        // Expiration 1 instead of the API's 9 shows the API's answer was never used.
        assertEquals(1, empty.getExpiration());
        assertTrue(cached.isEmpty() && observed.isEmpty());
    }

    @Test
    public void fetchedResponseIsCachedAndObservedAndAnErrorEndsEmpty() {
        CampaignsResponse fetched = response(5_000);
        ImpressionList seen = new ImpressionList();
        // Preloaded impressions that the fetch should pass to the API.
        impressions.cachedImpressions = Maybe.just(seen);
        MessageStreamManager online = manager((id, list) -> {
            requested.add(list);
            return fetched;
        });
        assertSame(fetched, fetch(online, seen));
        assertEquals(1, requested.size());
        // The API gets the stored impression list object itself.
        assertSame(seen, requested.get(0));
        assertSame(fetched, cached.get(0));
        assertSame(fetched, observed.get(0));
        // After a successful fetch, the stored impressions are replaced with EMPTY_IMPRESSIONS.
        assertSame(ImpressionStorageClient.EMPTY_IMPRESSIONS, impressions.cachedImpressions.blockingGet());

        MessageStreamManager offline = manager((id, list) -> {
            throw new IOException("offline");
        });
        // An API exception makes the Maybe end empty, so blockingGet returns null instead of
        // throwing.
        assertNull(fetch(offline, seen));
        // The failed fetch adds nothing to the cache; its one entry comes from the first fetch.
        assertEquals(1, cached.size());
    }

    @Test
    public void responsesImpressionsAndProvidersAreStored() {
        ResponseHolder holder = new ResponseHolder();
        CampaignsResponse first = response(1_000);
        new ActionDispatcher(holder, 1, first).run();
        assertSame(first, holder.response);
        CampaignsResponse second = response(2_000);
        // ActionDispatcher and CallbackAdapter, both built with 1, each put their response into
        // the holder, and the later one replaces the earlier.
        new CallbackAdapter(1, holder).accept(second);
        assertSame(second, holder.response);

        ImpressionList a = new ImpressionList();
        new DropReportStep(impressions, a).run();
        assertSame(a, impressions.cachedImpressions.blockingGet());
        ImpressionList b = new ImpressionList();
        // Built with 0 and a storage client, EventTaskAdapter stores the list instead of fetching,
        // as it does when built with 3 above.
        new EventTaskAdapter(impressions, 0, b).run();
        assertSame(b, impressions.cachedImpressions.blockingGet());

        ProviderHolder providerHolder = new ProviderHolder();
        // CallbackAdapter built with 0 keeps the provider's value in providerHolder.instance.
        new CallbackAdapter(0, providerHolder).handle(() -> "analytics");
        assertEquals("analytics", providerHolder.instance);
    }
}
