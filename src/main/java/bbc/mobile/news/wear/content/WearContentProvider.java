/*
 * Fetches the top stories and most read collections and converts them into the collections the
 * watch shows. Each public method fetches its collection synchronously, picks related items by
 * relation type and group, and turns each item into a WearItemContent whose image is downloaded
 * and JPEG-encoded on the calling thread. A failed fetch is logged and gives an empty list, and a
 * failed image gives a story without an image, so a single bad image never drops a story.
 * collectionOf and toWearItemContent are also used by WearCollectionSource.
 */
package bbc.mobile.news.wear.content;

import android.graphics.Bitmap;

import bbc.mobile.news.v3.common.fetchers.ItemFetcher;
import bbc.mobile.news.v3.common.images.ImageIdTransformer;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.RelationModel;
import bbc.mobile.news.v3.model.content.TrevorItem;
import bbc.mobile.news.wear.common.communication.WearCommunicationConstants;
import bbc.mobile.news.wear.common.domain.WearItemContent;
import bbc.mobile.news.wear.common.domain.WearItemContentCollection;

import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import uk.co.quarator.colca.source.okhttp.FetchOptions;

/**
 * The top stories and most read collections sent to the watch, fetched from the content service.
 * Every call blocks until its collection and images are loaded, so it must not run on the main
 * thread. A collection that cannot be fetched gives an empty list.
 */
public class WearContentProvider {

    private static final String TAG = WearContentProvider.class.getSimpleName();

    /**
     * Relation type passed to every relation filter, together with a group name.
     */
    private static final String ITEM = "bbc.mobile.news.item";
    /** Top story groups, in the order the watch lists them. */
    private static final String[] TOP_STORY_GROUPS = {
            "bbc.mobile.news.group.top-story",
            "bbc.mobile.news.group.second-story",
            "bbc.mobile.news.group.third-story",
            "bbc.mobile.news.group.other-top-stories"};
    private static final String MOST_READ = "bbc.mobile.news.most_popular.most_read";
    /**
     * Width in pixels passed to the image id transformer when building each image URL.
     */
    private static final int IMAGE_WIDTH = 288;

    /**
     * Fetches use a one-minute fresh lifetime and a one-day stale lifetime.
     */
    private static final FetchOptions fetchOptions = new FetchOptions.Builder()
            .setStaleLifetimeMs(1, TimeUnit.DAYS)
            .setFreshLifetimeMs(1, TimeUnit.MINUTES)
            .createFetchOptions();

    private final ItemFetcher<ItemContent> itemFetcher;
    private final AppConfigurationProvider appConfigurationProvider;
    private final ImageIdTransformer imageIdTransformer;
    private final Picasso picasso;

    public WearContentProvider(ItemFetcher<ItemContent> itemFetcher, AppConfigurationProvider appConfigurationProvider,
                               ImageIdTransformer imageIdTransformer, Picasso picasso) {
        this.itemFetcher = itemFetcher;
        this.appConfigurationProvider = appConfigurationProvider;
        this.imageIdTransformer = imageIdTransformer;
        this.picasso = picasso;
    }

    public WearItemContentCollection getTopStoriesContentCollection() {
        // A null result means the fetch failed; the collection is still typed TOP_STORIES, only
        // empty.
        ItemContent collection = fetch(appConfigurationProvider.getTopStoriesId());
        List<WearItemContent> items = new ArrayList<>();
        if (collection != null) {
            for (String group : TOP_STORY_GROUPS) {
                items.addAll(toWearItemContents(collection.filter(new TrevorItem.RelationFilter(ITEM, group))));
            }
        }
        return collectionOf(items, WearCommunicationConstants.WearContentCollectionType.TOP_STORIES);
    }

    public WearItemContentCollection getMostReadContentCollection() {
        ItemContent collection = fetch(appConfigurationProvider.getMostPopularId());
        List<WearItemContent> items = new ArrayList<>();
        if (collection != null) {
            items.addAll(toWearItemContents(collection.filter(new TrevorItem.RelationFilter(ITEM, MOST_READ))));
        }
        return collectionOf(items, WearCommunicationConstants.WearContentCollectionType.MOST_READ);
    }

    /**
     * Package-private so WearCollectionSource can wrap its list in the same way.
     */
    static WearItemContentCollection collectionOf(List<WearItemContent> items,
                                                  WearCommunicationConstants.WearContentCollectionType type) {
        return WearItemContentCollection.Builder.wearItemContentCollectionBuilder()
                .withWearItemContentList(items)
                .withWearContentCollectionType(type)
                .build();
    }

    private ItemContent fetch(String id) {
        try {
            // blockingFirst waits for the first emission; an error in the stream, or a stream that
            // ends with no item, is thrown as a RuntimeException and caught below.
            return itemFetcher.fetch(id, fetchOptions).blockingFirst();
        } catch (RuntimeException e) {
            BBCLog.w(TAG, "Could not fetch collection " + id + ": " + e.getMessage());
            return null;
        }
    }

    private List<WearItemContent> toWearItemContents(List<RelationModel> relations) {
        List<WearItemContent> items = new ArrayList<>(relations.size());
        for (RelationModel relation : relations) {
            // Each relation's content is taken as an ItemContent.
            items.add(toWearItemContent((ItemContent) relation.getContent()));
        }
        return items;
    }

    /**
     * Package-private for WearCollectionSource; it blocks while the image loads.
     */
    WearItemContent toWearItemContent(ItemContent item) {
        return WearItemContent.Builder.wearItemContentBuilder()
                .withId(item.getId())
                .withTitle(item.getShortName())
                .withSummaryText(item.getSummary())
                .withImageByteArray(imageBytes(item))
                .build();
    }

    /**
     * The item's index image as JPEG bytes, or null when it has none or it cannot be loaded.
     */
    private byte[] imageBytes(ItemContent item) {
        if (item.getIndexImage() == null) {
            return null;
        }
        try {
            // Picasso's get() loads the image synchronously, blocking the calling thread.
            Bitmap bitmap = picasso.load(imageIdTransformer.transform(item.getIndexImage().getId(), IMAGE_WIDTH)).get();
            if (bitmap == null) {
                return null;
            }
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // JPEG at quality 100; JPEG keeps no alpha, so any transparency in the image is lost.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            return stream.toByteArray();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
