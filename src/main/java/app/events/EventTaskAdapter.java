/*
 * Adapts work for an uploader, a rate limiter, a SQLite event store, a message stream manager, an
 * impression storage client and a metrics logger, with kind choosing among apply's three branches.
 * execute loads a batch for a transport context. apply has three branches: it builds a reactive
 * rate-limit update, loads a full batch of stored events together with their metadata, or builds
 * the campaign-fetch pipeline from an impression list. run caches an impression list, and
 * onSuccess sends an impression analytics event once a string id arrives. source and input must
 * have the types the chosen role casts them to.
 */
package app.events;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.api.Priority;
import app.billing.LibraryInfoAdapter;
import app.billing.MetadataCollector;
import app.billing.ServiceCallbackAdapter;
import app.engagement.CampaignAnalytics;
import app.engagement.EventType;
import app.functions.Action;
import app.functions.Function;
import app.internal.Functions;
import app.maybe.MaybeFilter;
import app.maybe.MaybeFlatMap;
import app.maybe.MaybeOnErrorNext;
import app.maybe.MaybePeek;
import app.messaging.CampaignCacheCallback;
import app.messaging.CampaignCacheClient;
import app.messaging.Counter;
import app.messaging.CounterMapper;
import app.messaging.FetchObserver;
import app.messaging.FetchObserverCallback;
import app.messaging.FetchSuccessLogger;
import app.messaging.ImpressionStorageClient;
import app.messaging.MessageStreamManager;
import app.messaging.MetricsLoggerClient;
import app.messaging.RateLimitState;
import app.messaging.RateLimiterClient;
import app.model.InAppMessage;
import app.model.RateLimit;
import app.proto.CampaignsResponse;
import app.proto.ImpressionList;
import app.rx.Maybe;
import app.single.SingleFilter;
import app.single.SingleFlatMapCompletable;
import app.single.SingleJust;
import app.single.SingleMap;
import app.single.SingleSwitchIfEmpty;
import app.store.EventFunction;
import app.store.EventPredicate;
import app.store.EventStore;
import app.store.PersistedEvent;
import app.store.SqliteEventStore;
import app.store.StoreConfig;
import app.store.StoredEvent;
import app.sync.SynchronizationGuard;
import app.tasks.SuccessListener;
import app.transport.TransportContext;
import app.transport.TransportEvent;

import com.google.firebase.inappmessaging.internal.Logging;
import com.google.protobuf.GeneratedMessageLite;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Set;

public final class EventTaskAdapter implements SynchronizationGuard.CriticalSection, SqliteEventStore.DatabaseFunction, Action, Function, SuccessListener {
    /**
     * Chooses the apply branch: 3 is the campaign fetch, 1 is the SQLite batch load, and any other
     * value is the rate-limit update.
     */
    public final int kind;

    public final Object source;

    public final Object input;

    public EventTaskAdapter(Object source, int kind, Object input) {
        this.kind = kind;
        this.source = source;
        this.input = input;
    }

    @Override
    public final Object execute(){
        Uploader owner = (Uploader) this.source;
        TransportContext key = (TransportContext) this.input;
        EventStore store = owner.eventStore;
        // Runs inside a critical section, and the loaded batch is returned through the guard to
        // its caller.
        return store.loadBatch(key);
    }

    @Override
    public final Object apply(Object o){
        Object input = this.input;
        Object source = this.source;
        if (kind != 3) {
            if (kind != 1) {
                RateLimiterClient owner = (RateLimiterClient) source;
                RateLimit key = (RateLimit) input;
                RateLimitState data = (RateLimitState) o;
                final RateLimitState store = RateLimiterClient.EMPTY_STATE;
                final Counter counter = data.getCounterOrDefault(key.getLimiterKey(), owner.newCounter());
                if (counter == null) {
                    throw new NullPointerException("The item is null");
                }
                // Starts a single from the counter found for this limit, or from the owner's fresh
                // counter.
                final SingleJust success = new SingleJust(counter);
                final DropReportStep report = new DropReportStep(owner, key);
                // Keeps the counter only while DropReportStep.test finds it inside the limit's
                // time-to-live; an expired counter empties the single, so the switch below
                // substitutes a new counter and the window starts again.
                final SingleFilter filtered = (new SingleFilter(success, report));
                final SingleJust age = new SingleJust(owner.newCounter());
                final SingleSwitchIfEmpty compareAges = new SingleSwitchIfEmpty(filtered, age);
                final CounterMapper increment = new CounterMapper(data, key);
                // CounterMapper maps the chosen counter, together with the current state and key,
                // to the value passed to the write step.
                final SingleMap storeRemoval = new SingleMap(compareAges, increment);
                final CallbackAdapter writeStep = new CallbackAdapter(3, owner);
                // CallbackAdapter with kind 3 turns that state into a storage write plus cache
                // update, and the whole chain is returned for the caller to subscribe to.
                final SingleFlatMapCompletable handler = new SingleFlatMapCompletable(storeRemoval, writeStep);
                return handler;
            }
            SqliteEventStore store = (SqliteEventStore) source;
            TransportContext key = (TransportContext) input;
            SQLiteDatabase database = (SQLiteDatabase) o;
            StoreConfig config = store.config;
            // Loads events of the context's own priority first, up to the configured batch size.
            ArrayList list = store.loadEvents(database, key, config.getLoadBatchSize());
            Priority[] codings = Priority.values();
            // fill the remaining batch with events of the other priorities
            for (Priority coding : codings) {
                if (coding != key.getPriority()) {
                    // For example, a batch size of 50 with 42 events already loaded leaves room
                    // for 8 from the next priority; once the batch is full the loop stops early.
                    int left = config.getLoadBatchSize() - list.size();
                    if (left <= 0) {
                        break;
                    }
                    ArrayList items = store.loadEvents(database, key.withPriority(coding), left);
                    list.addAll(items);
                }
            }
            HashMap map = new HashMap();
            // Builds an IN clause from the loaded event ids, so ids 3, 7 and 9 give event_id IN
            // (3,7,9).
            StringBuilder whereSql = new StringBuilder("event_id IN (");
            for (int index = 0; index < list.size(); index += 1) {
                whereSql.append(((PersistedEvent) list.get(index)).getId());
                if (index < list.size() - 1) {
                    whereSql.append(',');
                }
            }
            whereSql.append(')');
            Cursor metadataCursor = database.query("event_metadata", new String[]{"event_id", "name", "value"}, whereSql.toString(), null, null, null, null);
            // MetadataCollector(2) fills the map from event id to a set of Metadata entries, which
            // is how the map is read below.
            SqliteEventStore.tryWithCursor(metadataCursor, new MetadataCollector(2, map));
            ListIterator iterator = list.listIterator();
            for (; iterator.hasNext();) {
                final PersistedEvent event = (PersistedEvent) iterator.next();
                // Events with no metadata rows are left as they were loaded.
                if (!map.containsKey(event.getId())) continue;
                TransportEvent.Builder newBuilder = event.getEvent().toBuilder();
                for (SqliteEventStore.Metadata item : (Set<SqliteEventStore.Metadata>) map.get(event.getId())) {
                    newBuilder.addMetadata(item.key, item.value);
                }
                final StoredEvent newEvent = new StoredEvent(event.getId(), event.getTransportContext(), newBuilder.build());
                // Replaces the element in place through the iterator, which keeps the batch order;
                // the rebuilt event keeps its id and context and gains the metadata.
                iterator.set(newEvent);
            }
            return list;
        }
        MessageStreamManager owner = (MessageStreamManager) source;
        final Maybe dataCollectionDisabled = (Maybe) input;
        ImpressionList settings = (ImpressionList) o;
        // With automatic data collection off, no fetch is attempted and a response whose
        // expiration is set to 1 is returned instead.
        if (!owner.dataCollectionHelper.isAutomaticDataCollectionEnabled()) {
            Logging.logi("Automatic data collection is disabled, not attempting campaign fetch from service.");
            GeneratedMessageLite.Builder newBuilder = CampaignsResponse.newBuilder();
            // Protobuf-lite builders need copyOnWrite so that the instance being mutated belongs
            // to this builder before setExpiration writes to it.
            newBuilder.copyOnWrite();
            CampaignsResponse.setExpiration((CampaignsResponse) newBuilder.instance, 1L);
            final CampaignsResponse empty = (CampaignsResponse) newBuilder.build();
            return Maybe.just(empty);
        }
        final EventPredicate callback = new EventPredicate(4);
        // Only values accepted by EventPredicate(4) pass through, and a rejected value leaves the
        // Maybe empty.
        MaybeFilter missingDataCollection = new MaybeFilter(dataCollectionDisabled, callback);
        EventFunction firebaseFirestore = new EventFunction(owner, 4, settings);
        // Each value that passes is flat-mapped by EventFunction, built with the owner and this
        // impression list.
        MaybeFlatMap createFirebaseFirestore = new MaybeFlatMap(missingDataCollection, firebaseFirestore);
        GeneratedMessageLite.Builder newBuilder = CampaignsResponse.newBuilder();
        newBuilder.copyOnWrite();
        CampaignsResponse.setExpiration((CampaignsResponse) newBuilder.instance, 1L);
        final CampaignsResponse empty2 = (CampaignsResponse) newBuilder.build();
        final Maybe emptyCampaigns = Maybe.just(empty2);
        // If filtering or the fetch yields nothing, the same expiration-1 response is emitted, so
        // the peeks below see a response unless an error occurs.
        Maybe onEmptyCampaigns = createFirebaseFirestore.switchIfEmpty(emptyCampaigns);
        final FetchSuccessLogger onNext = new FetchSuccessLogger();
        // Each MaybePeek adds one callback on the emitted response, in this order: success
        // logging, StreamCallback(2) on the owner, the campaign-cache callback, then the fetch
        // observer.
        final MaybePeek doOnNext = new MaybePeek(onEmptyCampaigns, onNext, Functions.EMPTY_CALLBACK);
        StreamCallback disableDataCollection = new StreamCallback(2, owner);
        MaybePeek sendMissingFidLog = new MaybePeek(doOnNext, disableDataCollection, Functions.EMPTY_CALLBACK);
        CampaignCacheClient cache = owner.campaignCache;
        final CampaignCacheCallback decryptMessage = new CampaignCacheCallback(1, cache);
        MaybePeek campaignCache = new MaybePeek(sendMissingFidLog, decryptMessage, Functions.EMPTY_CALLBACK);
        final FetchObserver campaignImpressionStore = owner.fetchObserver;
        final FetchObserverCallback observerCallback = new FetchObserverCallback(campaignImpressionStore);
        final MaybePeek storedCampaignImpressions = new MaybePeek(campaignCache, observerCallback, Functions.EMPTY_CALLBACK);
        final LibraryInfoAdapter libraryInfoAdapter = new LibraryInfoAdapter(2);
        // This last peek puts LibraryInfoAdapter(2) in the second callback slot, where the earlier
        // peeks pass the empty callback.
        final MaybePeek finalDecryptedMessage = new MaybePeek(storedCampaignImpressions, Functions.EMPTY_CALLBACK, libraryInfoAdapter);
        final Maybe next = Maybe.empty();
        if (next == null) {
            throw new NullPointerException("next is null");
        }
        final Functions.JustValue fallback = new Functions.JustValue(next);
        // An upstream error is replaced by the empty Maybe supplied through JustValue, so the
        // returned pipeline completes empty instead of signalling the error.
        return new MaybeOnErrorNext(finalDecryptedMessage, fallback);
    }

    @Override
    public final void run(){
        final ImpressionStorageClient settings = (ImpressionStorageClient) this.source;
        final ImpressionList defaultSettings = (ImpressionList) this.input;
        final ImpressionList settings2 = ImpressionStorageClient.EMPTY_IMPRESSIONS;
        final Maybe event = Maybe.just(defaultSettings);
        // Sets the storage client's cached impressions to a Maybe holding the given list.
        settings.cachedImpressions = event;
    }

    @Override
    public final void onSuccess(Object o){
        final String clickCampaignId = (String) o;
        final MetricsLoggerClient owner = (MetricsLoggerClient) this.source;
        final InAppMessage message = (InAppMessage) this.input;
        final HashMap clearanceMap = MetricsLoggerClient.EVENT_TYPES;
        final EventType eventType = EventType.IMPRESSION_EVENT_TYPE;
        // Builds the analytics record from the message and the string passed to onSuccess, marks
        // it as an impression, and sends its serialized bytes over the owner's transport.
        final GeneratedMessageLite.Builder impression = owner.createCampaignAnalyticsBuilder(message, clickCampaignId);
        impression.copyOnWrite();
        CampaignAnalytics.setEventType((CampaignAnalytics) impression.instance, eventType);
        final CampaignAnalytics event = (CampaignAnalytics) impression.build();
        final byte[] eventByteArray = event.toByteArray();
        ((ServiceCallbackAdapter) owner.transport).logEvent(eventByteArray);
    }
}
