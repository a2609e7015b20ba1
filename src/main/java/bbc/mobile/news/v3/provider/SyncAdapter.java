/*
 * Runs a content sync when the Android sync framework calls onPerformSync. performSync builds a
 * SyncSession from preferences and the connection type, and stops early unless the session says to
 * sync. Otherwise it saves the sync time and fetches the topic indexes. It then collects the ids
 * of textual, video and audio items inside collections and fetches each distinct id, caching index
 * images when the session allows. Last, it fetches ABL content for enabled feature configs. Fetch
 * counts and error flags are written into the SyncResult the framework passed in.
 */
package bbc.mobile.news.v3.provider;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SyncResult;
import android.database.SQLException;
import android.os.Bundle;

import bbc.mobile.news.v3.common.fetchers.ItemFetcher;
import bbc.mobile.news.v3.common.images.ImageIdTransformer;
import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.common.net.ImageRequest;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemContentFormat;
import bbc.mobile.news.v3.model.content.ItemFilterer;
import bbc.mobile.news.v3.model.content.TrevorItem;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import uk.co.quarator.chrysalis.abl.rubikdomain.ContentResponseRubik;
import uk.co.quarator.chrysalis.abl.rubikdomain.RubikBaseResponse;
import uk.co.quarator.chrysalis.ablinteractor.ABLFeatureProvider;
import uk.co.quarator.chrysalis.ablinteractor.ABLInteractor;
import uk.co.quarator.chrysalis.ablinteractor.model.FeatureConfig;
import uk.co.quarator.colca.source.okhttp.FetchOptions;
import uk.co.quarator.rubik.common.CommonNetworkUtil;

public class SyncAdapter extends AbstractThreadedSyncAdapter {

    public static final String APP_START_TRIGGERED_SYNC = "spp_start_triggered_sync";
    private final ABLFeatureProvider ablFeatureProvider;
    private final ABLInteractor ablInteractor;
    private static final String TAG = SyncAdapter.class.getSimpleName();
    /**
     * Shared by every fetchItem call: a 5-minute fresh lifetime and a 30-minute stale lifetime,
     * passed to the item fetcher.
     */
    private static final FetchOptions fetchOptions = new FetchOptions.Builder()
        .setFreshLifetimeMs(5, TimeUnit.MINUTES)
        .setStaleLifetimeMs(30, TimeUnit.MINUTES)
        .createFetchOptions();

    private final ItemFetcher<ItemContent> itemFetcher;
    private final CommonNetworkUtil networkUtil;
    private final ImageIdTransformer imageIdTransformer;
    private final ImageManager imageManager;
    private final TopicsToSyncProvider topicsToSyncProvider;

    SyncAdapter(final Context context,
                final ItemFetcher<ItemContent> itemFetcher,
                final CommonNetworkUtil networkUtil,
                final ImageManager imageManager,
                final ImageIdTransformer imageIdTransformer,
                final TopicsToSyncProvider topicsToSyncProvider,
                final boolean autoInitialize,
                final ABLFeatureProvider ablFeatureProvider,
                final ABLInteractor ablInteractor) {
        // The third argument is AbstractThreadedSyncAdapter's allowParallelSyncs, so the framework
        // runs one sync on this adapter at a time.
        super(context, autoInitialize, false);
        this.itemFetcher = itemFetcher;
        this.networkUtil = networkUtil;
        this.imageIdTransformer = imageIdTransformer;
        this.imageManager = imageManager;
        this.topicsToSyncProvider = topicsToSyncProvider;
        this.ablFeatureProvider = ablFeatureProvider;
        this.ablInteractor = ablInteractor;
    }

    /**
     * IOException adds to numIoExceptions and SQLException sets databaseError. Any other error is
     * only logged and leaves the SyncResult stats unchanged.
     */
    private void handleSyncError(final SyncResult syncResult, final Throwable error) {
        BBCLog.e(TAG, "onPerformSync, error downloading content", error);
        if (error instanceof IOException) {
            syncResult.stats.numIoExceptions++;
        } else if (error instanceof SQLException) {
            syncResult.databaseError = true;
        }
    }

    /**
     * Both preferences are read once, when the object is built. isConnected returns the
     * download-images preference and isWifi the sync-if-mobile preference, and SyncSession reads
     * them under those names.
     */
    private static class SyncHelper implements SyncSession.Helper {
        final boolean syncIfMobile = SharedPreferencesManager.getShouldSyncIfMobile();
        final boolean downloadImages = SharedPreferencesManager.getDownloadImages();
        final boolean onMobileConnection;

        SyncHelper(final CommonNetworkUtil networkUtil) {
            final CommonNetworkUtil.ConnectionType connectionType = networkUtil.getConnectionType();
            // A null connection type counts as mobile, so isMobile is true whenever the type is
            // unknown.
            onMobileConnection = connectionType == null || connectionType == CommonNetworkUtil.ConnectionType.CONNECTION_MOBILE;
        }

        @Override public boolean isConnected() {
            return downloadImages;
        }

        @Override public boolean isWifi() {
            return syncIfMobile;
        }

        @Override public boolean isMobile() {
            return onMobileConnection;
        }

        /**
         * Wall-clock milliseconds, on the same clock as the times stored by SyncStateManager.
         */
        @Override public long getCurrentTime() { return new Date().getTime(); }
    }

    /**
     * A new instance is made for each performSync. It starts from the app-last-opened preference,
     * and each setLastSyncTime writes the last-app-sync preference.
     */
    private static class SyncStateManager implements SyncSession.StateManager {
        private long lastSyncTime = SharedPreferencesManager.getAppLastOpened();

        @Override public void setLastSyncTime(final long syncTime) {
            lastSyncTime = syncTime;
            SharedPreferencesManager.setLastAppSync(lastSyncTime);
        }

        @Override public long getLastSyncTime() {
            return lastSyncTime;
        }
    }

    private void performSync(final Bundle extras, final SyncResult syncResult) {
        // A manual sync request becomes SyncSession's force flag.
        final boolean force = extras.getBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, false);
        final SyncHelper syncHelper = new SyncHelper(networkUtil);
        final SyncSession syncSession = new SyncSession(new SyncStateManager(), syncHelper, force);

        if (!syncSession.shouldSync()) return;

        // Saved before any fetch, so a sync whose fetches fail still counts as the last sync time.
        syncSession.saveSyncTime();

        final List<ItemContent> indexes = new ArrayList<>();

        // switchMap drops an unfinished fetch when the next topic arrives. Every fetched item,
        // collection or not, adds one to numUpdates before the filter, and only collections reach
        // indexes.
        topicsToSyncProvider.getTopicsToSync(syncHelper.isMobile())
            .switchMap(this::fetchItem)
            .doOnNext(item -> countItemUpdate(syncResult, item))
            .filter(SyncAdapter::isCollection)
            .subscribe(indexes::add, SyncAdapter::logIndexError);

        final List<String> itemToSync = new ArrayList<>();

        // Reads indexes as filled by the subscription above. Each collection yields the ids of its
        // textual, video and audio items, and a filter error is only logged.
        for (final ItemContent index : indexes) {
            ItemFilterer.filter(index, getSyncedFormats())
                .map(TrevorItem::getId)
                .subscribe(itemToSync::add, SyncAdapter::logFilterError);
        }

        // distinct drops ids repeated across collections. An error ends the stream, so later ids
        // are not fetched and onSyncFailure records the error. Only normal completion logs the
        // total.
        Observable.fromIterable(itemToSync).distinct().switchMap(this::fetchItem).subscribe(
            (item) -> onContentItem(syncSession, syncResult, item),
            error -> onSyncFailure(syncResult, error),
            () -> logTotalFetched(syncResult)
        );

        // Each enabled feature config's map entries are fetched by value. Results are only logged
        // and never touch syncResult.
        ablFeatureProvider.ablFeatureConfig()
            .filter(SyncAdapter::isFeatureEnabled)
            .flatMap(SyncAdapter::toContentEntries)
            .switchMap(this::fetchAblContent)
            .subscribe(SyncAdapter::logAblIndexFetched, SyncAdapter::logAblIndexError);
    }

    /**
     * Does nothing when the item has no index image. Otherwise the image id is transformed with
     * the background-download bucket size from preferences and fetched through ImageManager.
     */
    private void cacheIndexImage(final ItemContent item) {
        int bucketSize = SharedPreferencesManager.getImageBucketSize("background_download_image_bucket");
        if (item.getIndexImage() != null) {
            String indexImageId = imageIdTransformer.transform(item.getIndexImage().getId(), bucketSize);
            ImageRequest.with(imageManager).load(indexImageId).fetch();
        }
    }

    @Override
    public void onPerformSync(final Account account,
                              final Bundle extras,
                              final String authority,
                              final ContentProviderClient provider,
                              final SyncResult syncResult) {
        BBCLog.d(TAG, "onPerformSync");
        performSync(extras, syncResult);
    }

    /**
     * Returns a new list on each call, one per collection in performSync.
     */
    private List<ItemContentFormat> getSyncedFormats() {
        final List<ItemContentFormat> formats = new ArrayList<>();
        formats.add(ItemContentFormat.Textual);
        formats.add(ItemContentFormat.Video);
        formats.add(ItemContentFormat.Audio);
        return formats;
    }

    private static void logTotalFetched(final SyncResult syncResult) throws Exception {
        BBCLog.d(TAG, "Total items fetched " + syncResult.stats.numUpdates);
    }

    private static boolean isFeatureEnabled(final FeatureConfig featureConfig) throws Exception {
        return featureConfig.isEnabled();
    }

    private static ObservableSource<Map.Entry<String, String>> toContentEntries(final FeatureConfig featureConfig) throws Exception {
        return Observable.fromIterable(featureConfig.component2().entrySet());
    }

    private ObservableSource<RubikBaseResponse> fetchAblContent(final Map.Entry<String, String> contentConfig) throws Exception {
        return ablInteractor.fetchContentItems(contentConfig.getValue(), false);
    }

    private static void logAblIndexFetched(final RubikBaseResponse content) throws Exception {
        // Only ContentResponseRubik responses are logged; other response types pass silently.
        if (content instanceof ContentResponseRubik) {
            BBCLog.d(TAG, "Fetched ABL index " + ((ContentResponseRubik) content).getMetadata().getName());
        }
    }

    private static void logAblIndexError(final Throwable exception) throws Exception {
        BBCLog.w(TAG, "Failed to get ABL index. Error was " + exception.getMessage());
    }

    /**
     * Every item the fetcher emits for the id is logged, including each update it emits for the
     * same id.
     */
    private Observable<ItemContent> fetchItem(final String identifier) {
        return itemFetcher.fetch(identifier, fetchOptions)
            .doOnNext(item -> logItemFetched(identifier, item));
    }

    private static void logItemFetched(final String id, final ItemContent itemContent) throws Exception {
        BBCLog.d(TAG, "Fetched item with id " + id);
    }

    private static void logIndexError(final Throwable exception) throws Exception {
        BBCLog.w(TAG, "Failed to get all index items. Error was " + exception.getMessage());
    }

    private static void logFilterError(final Throwable exception) throws Exception {
        BBCLog.w(TAG, "Failed to filter items. Error was " + exception.getMessage());
    }

    private static boolean isCollection(final ItemContent item) throws Exception {
        return item instanceof ItemCollection;
    }

    private static void countItemUpdate(final SyncResult syncResult, final ItemContent item) throws Exception {
        syncResult.stats.numUpdates += 1;
    }

    /**
     * Null content is skipped and not counted. An image is cached only when isConnectedOffMobile
     * is true, but the count rises either way.
     */
    private void onContentItem(final SyncSession syncSession, final SyncResult syncResult, final ItemContent content) throws Exception {
        if (content != null) {
            if (syncSession.isConnectedOffMobile()) {
                cacheIndexImage(content);
            }

            syncResult.stats.numUpdates += 1;
        }
    }

    private void onSyncFailure(final SyncResult syncResult, final Throwable throwable) throws Exception {
        BBCLog.w(TAG, "Failed to get all articles. Error was " + throwable.getMessage());
        handleSyncError(syncResult, throwable);
    }
}
