/*
 * Builds the watch's My News collection from the stories of followed topics. It takes one snapshot
 * of the followed items, keeps only textual stories, caps the count, converts each story through
 * WearContentProvider, and wraps the list as a MY_NEWS collection. Converting a story loads its
 * image on the subscribing thread, so subscribe off the main thread.
 */
package bbc.mobile.news.wear.content;

import bbc.mobile.news.v3.common.managers.FollowedItemManager;
import bbc.mobile.news.v3.common.managers.ItemCollectionManager;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemContentFormat;
import bbc.mobile.news.wear.common.communication.WearCommunicationConstants;
import bbc.mobile.news.wear.common.domain.WearItemContentCollection;

import io.reactivex.Observable;

/**
 * The My News collection sent to the watch: the textual stories of the followed topics, at most
 * {@link #MAX_MY_NEWS_STORIES}, in the order My News lists them.
 */
public class WearCollectionSource {

    private static final int MAX_MY_NEWS_STORIES = 18;

    private final FollowedItemManager followedItemManager;
    private final WearContentProvider wearContentProvider;

    public WearCollectionSource(FollowedItemManager followedItemManager, WearContentProvider wearContentProvider) {
        this.followedItemManager = followedItemManager;
        this.wearContentProvider = wearContentProvider;
    }

    public Observable<WearItemContentCollection> getMyNewsContentCollection() {
        // take(1) uses only the first list emitted, so the stream completes, which toList needs
        // before it can emit. The filter runs before the cap, so only textual stories count toward
        // it: with 30 items of which 10 are not textual, the first 18 textual ones are sent.
        return followedItemManager.itemsOrderedByTimeAscending()
                .take(1)
                .flatMap(Observable::fromIterable)
                .map(ItemCollectionManager.Response::getContent)
                .filter(item -> item.getFormat() == ItemContentFormat.Textual)
                .take(MAX_MY_NEWS_STORIES)
                .map(wearContentProvider::toWearItemContent)
                .toList()
                .map(items -> WearContentProvider.collectionOf(items, WearCommunicationConstants.WearContentCollectionType.MY_NEWS))
                .toObservable();
    }
}
