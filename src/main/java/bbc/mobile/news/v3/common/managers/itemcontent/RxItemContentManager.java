/*
 * Chooses where item content comes from. A URN starting with the Android asset prefix goes
 * straight to AssetItemFetcher. Any other URN first has an endpoint checked through
 * EndpointProvider, RESOLVER when itemMetadata.b is true and CONTENT otherwise, and only then goes
 * to NetworkItemFetcher, or fails with a RuntimeException if the endpoint is unavailable. The
 * callback form of getItem runs the same path for a bare URN.
 */
package bbc.mobile.news.v3.common.managers.itemcontent;

import android.support.annotation.NonNull;

import bbc.mobile.news.v3.common.database.DatabaseManager;
import bbc.mobile.news.v3.common.executors.PriorityExecutorScheduler;
import bbc.mobile.news.v3.common.executors.tasks.TaskResult;
import bbc.mobile.news.v3.common.managers.ItemContentManager;
import bbc.mobile.news.v3.common.net.OkHttpDownloadManager;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.model.app.EndPointParams;
import bbc.mobile.news.v3.model.content.ItemContent;

import rx.Observable;
import rx.schedulers.Schedulers;

public class RxItemContentManager implements ItemContentManager {

    public static final String TAG = RxItemContentManager.class.getSimpleName();

    private final AssetItemFetcher assetItemFetcher;
    private final NetworkItemFetcher networkItemFetcher;
    private final EndpointProvider endpointProvider;

    RxItemContentManager(AssetItemFetcher assetItemFetcher, NetworkItemFetcher networkItemFetcher, EndpointProvider endpointProvider) {

        this.assetItemFetcher = assetItemFetcher;
        this.networkItemFetcher = networkItemFetcher;
        this.endpointProvider = endpointProvider;
    }

    @Override
    public void getItem(TaskResult<ItemContent> callback, String urn) {
        // A bare URN is wrapped with false as the metadata flag; the chain is given
        // Schedulers.io() and the priority executor at DEFAULT_PRIORITY, and the callback's
        // onSuccess and onError receive the item or the failure.
        ItemMetadata itemMetadata = new ItemMetadata(urn, false);
        this.getItem(itemMetadata)
                .b(Schedulers.io())
                .a(PriorityExecutorScheduler.getScheduler(DEFAULT_PRIORITY))
                .a(callback::onSuccess, callback::onError);
    }

    @Override
    public Observable<ItemContent> getItem(@NonNull ItemMetadata itemMetadata) {
        return isAssetUrl(itemMetadata.a) ?
                assetItemFetcher.fetchItem(itemMetadata) :
                endpointProvider.isEndpointAvailable(itemMetadata.b ? EndPointParams.EndPoint.RESOLVER : EndPointParams.EndPoint.CONTENT)
                        .i(available -> fetchAfterEndpointCheck(itemMetadata, available));
    }

    Observable<ItemContent> fetchAfterEndpointCheck(ItemMetadata itemMetadata, Boolean areEndpointsAvailable) {
        return areEndpointsAvailable ?
                networkItemFetcher.fetchItem(itemMetadata) :
                Observable.b(new RuntimeException("Resolver or Content endpoint unavailable"));
    }

    private boolean isAssetUrl(@NonNull String urn) {
        // A null URN would throw here, so callers must pass a non-null value as the annotation
        // requires.
        return urn.startsWith("file:///android_asset/");
    }

    public static class Factory {
        public static ItemContentManager newInstance(EndpointProvider endpointProvider, OkHttpDownloadManager okHttpDownloadManager) {
            // One ItemExtractor instance is shared by both fetchers, while the database-backed
            // cache goes only to the network fetcher; asset content is not cached.
            ItemExtractor itemExtractor = new ItemExtractor();

            ItemCache itemCache = new DatabaseItemCache(DatabaseManager.get());
            AssetItemFetcher assetItemFetcher = new AssetItemFetcher(new AssetItemFetcher.AssetUtilsWrapper(), itemExtractor);
            NetworkItemFetcher networkItemFetcher = new NetworkItemFetcher(okHttpDownloadManager, itemCache, itemExtractor, endpointProvider);

            return new RxItemContentManager(assetItemFetcher,
                    networkItemFetcher,
                    endpointProvider);
        }
    }

}
