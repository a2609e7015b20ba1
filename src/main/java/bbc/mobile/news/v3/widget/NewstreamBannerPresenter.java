/*
 * Loads a newstream collection and drives a banner view through its states. applyConfig reads
 * title, subtitle, top margin and newstream id from a config map, shows the loading state and
 * starts a fetch. Each fetch replaces the previous subscription. The result arrives in
 * onItemLoaded, which caches the collection and shows it, or in showError. refresh shows the
 * cached collection as a newstream with its meta, or fetches again when nothing is cached;
 * unsubscribe drops any pending fetch.
 */
package bbc.mobile.news.v3.widget;

import android.content.Context;

import bbc.mobile.news.v3.common.AppConfig;
import bbc.mobile.news.v3.common.executors.SingleTaskScheduler;
import bbc.mobile.news.v3.common.fetchers.ItemFetcher;
import bbc.mobile.news.v3.common.fetchers.internal.FetchOptions;
import bbc.mobile.news.v3.common.fetchers.internal.FetchOptionsBuilder;
import bbc.mobile.news.v3.common.provider.FeatureConfigurationProvider;
import bbc.mobile.news.v3.common.util.Utils;
import bbc.mobile.news.v3.item.newstream.NewstreamMeta;
import bbc.mobile.news.v3.managers.FlavoredManagers;
import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.util.BaseNewsDateUtils;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

class NewstreamBannerPresenter {

    public static final String TAG = NewstreamBannerPresenter.class.getSimpleName();

    /**
     * Resolved once when the class loads and shared by every presenter.
     */
    private static final BaseNewsDateUtils dateUtils = (BaseNewsDateUtils) FlavoredManagers.get(
            BaseNewsDateUtils.class);
    /**
     * Shared by every fetch: cached content is fresh for 5 minutes and stale for 10.
     */
    private static final FetchOptions fetchOptions = new FetchOptionsBuilder()
            .setStaleLifetimeMs(10L, TimeUnit.MINUTES)
            .setFreshLifetimeMs(5L, TimeUnit.MINUTES)
            .createFetchOptions();

    private final NewstreamBannerView view;
    private final Context context;
    private final ItemFetcher<ItemContent> itemFetcher;
    private final FeatureConfigurationProvider featureConfigurationProvider;
    /**
     * Holds the only active fetch; fetchItem unsubscribes it before starting another.
     */
    private Subscription subscription;

    private ItemCollection collection;
    private String cpsId;

    private String newstreamId;
    private final Scheduler scheduler;

    NewstreamBannerPresenter(
            Context context,
            NewstreamBannerView view,
            FeatureConfigurationProvider featureConfigurationProvider,
            ItemFetcher<ItemContent> itemFetcher) {
        this.context = context;
        this.featureConfigurationProvider = featureConfigurationProvider;
        this.itemFetcher = itemFetcher;
        this.view = view;
        // Each presenter gets its own scheduler.
        this.scheduler = SingleTaskScheduler.create();
    }

    @SuppressWarnings("unchecked")
    void applyConfig(Object data) {
        // A null config is allowed and leaves null titles and no top margin; the values present
        // must be a String, or a Double for the margin, or the casts throw.
        Map<String, Object> config = (Map<String, Object>) data;

        String title = null;
        if (config != null && config.containsKey("title")) {
            title = (String) config.get("title");
        }

        String subtitle = null;
        if (config != null && config.containsKey("subtitle")) {
            subtitle = (String) config.get("subtitle");
        }

        view.setTitles(title, subtitle);

        if (config != null && config.containsKey("margin-top")) {
            Double marginTopDP = (Double) config.get("margin-top");
            // The dp value is converted to pixels and truncated to int, for example 8 dp at
            // density 2 gives 16.
            view.setTopMargin(Integer.valueOf((int) Utils.dipToPixels(context, marginTopDP.floatValue())));
        } else {
            view.setTopMargin(null);
        }

        // Without a newstream id, cpsId keeps its earlier value, which is null on the first call,
        // and the fetch below still runs with it.
        if (config != null && config.containsKey("newstream-id")) {
            newstreamId = (String) config.get("newstream-id");
            AppConfig.NewstreamInstanceConfig instanceConfig = AppConfig.getNewstream(
                    featureConfigurationProvider.getNewstream(), newstreamId);
            cpsId = instanceConfig.getCpsId();

        }

        view.showLoading();
        fetchItem();
    }

    void refresh() {
        // A cached collection is reused without a fetch; newstreamId must have been set by an
        // earlier applyConfig.
        if (collection != null) {
            AppConfig.NewstreamInstanceConfig instanceConfig = AppConfig.getNewstream(
                    featureConfigurationProvider.getNewstream(), newstreamId);
            NewstreamMeta meta = buildMeta(collection);

            view.showNewstream(collection, meta, newstreamId, instanceConfig.isWelcomeEnabled());
        } else {
            fetchItem();
        }
    }

    void reload() {
        // Reload only happens after applyConfig has resolved a CPS id.
        if (cpsId != null) {
            fetchItem();
        }
    }

    void unsubscribe() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    //region CPS Data

    private void fetchItem() {
        unsubscribe();
        // The result goes to onItemLoaded and any failure goes to showError.
        subscription = itemFetcher.fetch(cpsId, fetchOptions)
                .b(scheduler)
                .a(AndroidSchedulers.mainThread())
                .subscribe(this::onItemLoaded, this::showError);
    }

    void showError(Throwable error) {
        view.showError();
    }

    private void onItemLoaded(ItemContent itemContent) {
        // Content that is not a collection is treated as an error, and the cached collection is
        // left as it was.
        if (itemContent instanceof ItemCollection) {
            collection = (ItemCollection) itemContent;
            showCollection();
        } else {
            view.showError();
        }
    }

    private void showCollection() {
        String timestamp;

        // The timestamp is formatted relative to the current time.
        timestamp = dateUtils.formatTimestamp(context, true, System.currentTimeMillis(), collection.getLastUpdated());

        // The counter is the number of relations in the collection, as text.
        String counter = String.valueOf(collection.getRelations().size());

        view.showCollection(collection, timestamp, counter);
    }

    private NewstreamMeta buildMeta(ItemCollection itemCollection) {
        long lastUpdated = itemCollection.getLastUpdated();
        boolean allowAdvertising = itemCollection.getAllowAdvertising();
        String iStatsCounterName = itemCollection.getIStatsCounterName();
        return NewstreamMeta.create(newstreamId, lastUpdated, iStatsCounterName, allowAdvertising);
    }

    //endregion
}
