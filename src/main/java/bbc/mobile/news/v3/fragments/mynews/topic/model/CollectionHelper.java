/*
 * Loads one content item by id through an ItemFetcher and emits it only when it is an
 * ItemCollection. Results are delivered on the Android main thread. The fetch options are shared
 * by all instances: content counts as fresh for five minutes and may be served stale for up to
 * ten. getId exposes the id so that groups can compare themselves by the collection they load.
 */
package bbc.mobile.news.v3.fragments.mynews.topic.model;

import bbc.mobile.news.v3.common.fetchers.ItemFetcher;
import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.model.content.ItemContent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import uk.co.quarator.colca.source.okhttp.FetchOptions;

public class CollectionHelper {

    private final String collectionId;
    private static final FetchOptions fetchOptions = new FetchOptions.Builder()
            .setStaleLifetimeMs(10, TimeUnit.MINUTES)
            .setFreshLifetimeMs(5, TimeUnit.MINUTES).createFetchOptions();
    private final ItemFetcher<ItemContent> itemFetcher;

    public CollectionHelper(ItemFetcher<ItemContent> itemFetcher, String id) {
        this.itemFetcher = itemFetcher;
        this.collectionId = id;
    }

    public Observable<ItemCollection> collectionObservable() {
        // The filter drops items that are not collections rather than failing, so the stream can
        // complete without emitting, and the cast after the filter cannot fail. Fetching runs on
        // the io scheduler.
        return itemFetcher.fetch(collectionId, fetchOptions)
                .filter(CollectionHelper::isCollection)
                .cast(ItemCollection.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static boolean isCollection(ItemContent i) throws Exception {
        return i instanceof ItemCollection;
    }

    public String getId() {
        return collectionId;
    }
}
