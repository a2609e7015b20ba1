/*
 * Assembles the collections sent to a wearable, namely top stories, most read and My News, each as
 * a WearItemContentCollection tagged with its type. The first two fetch a collection with a
 * blocking ItemCollectionFetcher, fall back to the stored copy in DatabaseManager when that yields
 * null, and keep only relations in chosen groups; My News reads items straight from the database.
 * Each item becomes a WearItemContent with id, short name, summary and JPEG image bytes. Images
 * come from a file cache in the app cache directory, or are downloaded through Picasso and then
 * written to that cache on a background task.
 */
package bbc.mobile.news.v3.wear;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.common.database.DatabaseManager;
import bbc.mobile.news.v3.common.executors.tasks.Priority;
import bbc.mobile.news.v3.common.executors.tasks.PriorityRunnable;
import bbc.mobile.news.v3.managers.PolicyManager;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemContentFormat;
import bbc.mobile.news.v3.model.content.RelationModel;
import bbc.mobile.news.v3.model.content.TrevorItem;
import bbc.mobile.news.wear.common.communication.WearCommunicationConstants;
import bbc.mobile.news.wear.common.domain.WearItemContent;
import bbc.mobile.news.wear.common.domain.WearItemContentCollection;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class WearItemCollectionExtractor {

    private static final String TAG = WearItemCollectionExtractor.class.getSimpleName();
    /**
     * Passed to the My News database query; textual filtering can leave fewer items than this.
     */
    private static final int MAX_MY_NEWS_STORIES = 18;

    /**
     * Group names used as the second argument of the relation filters in getTopStories; the order
     * of the four filter calls there sets the order of the stories.
     */
    private static final String SECONDARY_TOP_STORY_1 = "bbc.mobile.news.group.top-story";
    private static final String SECONDARY_TOP_STORY_2 = "bbc.mobile.news.group.second-story";
    private static final String SECONDARY_TOP_STORY_3 = "bbc.mobile.news.group.third-story";
    private static final String SECONDARY_TOP_STORY_OTHERS = "bbc.mobile.news.group.other-top-stories";

    public WearItemCollectionExtractor() {

    }

    /**
     * Can block for up to the fetcher's ten-second timeout plus any image downloads, so it belongs
     * off the main thread.
     */
    public WearItemContentCollection getTopStories() {

        List<WearItemContent> wearItemContents = new ArrayList<WearItemContent>();

        ItemCollection itemCollection = new ItemCollectionFetcher(WearCommunicationConstants.WearContentCollectionType.TOP_STORIES).fetch();

        if(itemCollection == null) {
            // If fetched item collection is null for some reason, try getting the collection from the database
            BBCLog.v(TAG, "Failed to fetch item collection, looking in database instead");
            // The fallback uses the same top stories id the fetcher would have loaded.
            itemCollection = DatabaseManager.get().getCollection(PolicyManager.get().getModel().getTopStoriesId());
        }

        if (itemCollection != null) {
            // Groups are appended in turn, so with one top story, one second story, one third
            // story and five others the list holds eight items in that order.
            wearItemContents.addAll(getWearItemContentFromRelationModel(itemCollection.filter(new TrevorItem.RelationFilter("bbc.mobile.news.item", SECONDARY_TOP_STORY_1))));
            wearItemContents.addAll(getWearItemContentFromRelationModel(itemCollection.filter(new TrevorItem.RelationFilter("bbc.mobile.news.item", SECONDARY_TOP_STORY_2))));
            wearItemContents.addAll(getWearItemContentFromRelationModel(itemCollection.filter(new TrevorItem.RelationFilter("bbc.mobile.news.item", SECONDARY_TOP_STORY_3))));
            wearItemContents.addAll(getWearItemContentFromRelationModel(itemCollection.filter(new TrevorItem.RelationFilter("bbc.mobile.news.item", SECONDARY_TOP_STORY_OTHERS))));
            BBCLog.v(TAG, "Top stories fetched");
        } else {
            // The collection is still built, with an empty list.
            BBCLog.v(TAG, "Could not get front page");
        }

        return WearItemContentCollection.Builder.wearItemContentCollectionBuilder()
                .withWearItemContentList(wearItemContents)
                .withWearContentCollectionType(WearCommunicationConstants.WearContentCollectionType.TOP_STORIES)
                .build();
    }

    public WearItemContentCollection getMostPopularRead() {

        List<WearItemContent> wearItemContents = new ArrayList<WearItemContent>();

        ItemCollection itemCollection = new ItemCollectionFetcher(WearCommunicationConstants.WearContentCollectionType.MOST_READ).fetch();

        if(itemCollection == null) {
            // If fetched item collection is null for some reason, try getting the collection from the database
            BBCLog.v(TAG, "Failed to fetch item collection, looking in database instead");
            itemCollection = DatabaseManager.get().getCollection(PolicyManager.get().getModel().getMostPopularId());
        }

        if(itemCollection != null) {
            // Only relations in the most_read group are kept; an empty result still produces a
            // MOST_READ collection.
            wearItemContents.addAll(getWearItemContentFromRelationModel(itemCollection.filter(new TrevorItem.RelationFilter("bbc.mobile.news.item", "bbc.mobile.news.most_popular.most_read"))));
            BBCLog.v(TAG, "Most popular fetched");
        } else {
            BBCLog.v(TAG, "Could not get most popular");
        }

        return WearItemContentCollection.Builder.wearItemContentCollectionBuilder()
                .withWearItemContentList(wearItemContents)
                .withWearContentCollectionType(WearCommunicationConstants.WearContentCollectionType.MOST_READ)
                .build();
    }

    public WearItemContentCollection getMyNews() {

        List<WearItemContent> wearItemContents = new ArrayList<WearItemContent>();
        ArrayList<ItemContent> myNewsItemContents = null;
        try {
            // On a DatabaseException the list stays null and the empty-collection branch below is
            // taken.
            myNewsItemContents = DatabaseManager.get().getMyNewsByTime(0, MAX_MY_NEWS_STORIES, true);
        } catch (DatabaseManager.DatabaseException e) {
            e.printStackTrace();
        }

        if(myNewsItemContents != null) {
            for(ItemContent article : myNewsItemContents) {
                // Non-textual formats are skipped, so the wear list can be shorter than what the
                // query returned.
                if(article.getFormat() == ItemContentFormat.Textual) {
                    wearItemContents.add(WearItemContent
                            .Builder
                            .wearItemContentBuilder()
                            .withId(article.getId())
                            .withTitle(article.getShortName())
                            .withImageByteArray(getContentImageByteArray(article))
                            .withSummaryText(article.getSummary())
                            .build());
                }
            }
        } else {
            BBCLog.v(TAG, "Could not get my news");
        }

        return WearItemContentCollection.Builder.wearItemContentCollectionBuilder()
                    .withWearItemContentList(wearItemContents)
                    .withWearContentCollectionType(WearCommunicationConstants.WearContentCollectionType.MY_NEWS)
                    .build();
    }

    /**
     * Every relation's content must be an ItemContent, or the casts throw ClassCastException. The
     * output keeps the input order.
     */
    private List<WearItemContent> getWearItemContentFromRelationModel(List<RelationModel> relationModels){

        List<WearItemContent> wearItemContents = new ArrayList<WearItemContent>(relationModels.size());
        for(RelationModel relationModel : relationModels) {
            wearItemContents.add(WearItemContent
                    .Builder
                    .wearItemContentBuilder()
                    .withId(relationModel.getContent().getId())
                    .withTitle(((ItemContent)relationModel.getContent()).getShortName())
                    .withImageByteArray(getContentImageByteArray((ItemContent)relationModel.getContent()))
                    .withSummaryText(((ItemContent)relationModel.getContent()).getSummary())
                    .build());
        }
        return wearItemContents;
    }

    /**
     * Returns null when the item or its index image is missing, when decoding the cached file runs
     * out of memory, or when the download throws IOException. A cached file that BitmapFactory
     * cannot decode also gives a null bitmap and so null bytes.
     */
    public static byte[] getContentImageByteArray(ItemContent itemContent) {

        byte[] contentImageByteArray = null;

        if(itemContent != null && itemContent.getIndexImage() != null) {

            // The transformer turns the image id and the value 288 into the URL that is both
            // downloaded and hashed for the cache name.
            String imageHref = BBCNewsApp.get().getApplicationInjector().imageIdTransformer().transform(itemContent.getIndexImage().getId(), 288);

            // The file name is the URL's hash code, so the same URL always maps to the same cache
            // file.
            final File cachedFile = new File(BBCNewsApp.get().getCacheDir() + "/" + String.valueOf(imageHref.hashCode()));
            Bitmap imageBitmap = null;
            if(cachedFile.exists()) {
                try {
                    imageBitmap = BitmapFactory.decodeFile(cachedFile.getPath());
                } catch (OutOfMemoryError e) {
                    return contentImageByteArray;
                }
            } else {
                try {
                    BBCLog.v(TAG, "Getting image from picasso: " + imageHref);
                    // Picasso's get() loads synchronously and throws IOException on failure; the
                    // cache write that follows runs on another task, so this call does not wait
                    // for it.
                    imageBitmap = BBCNewsApp.get().getPicasso().load(imageHref).get();
                    saveImageToCache(imageHref, imageBitmap);
                } catch (IOException e) {
                    return contentImageByteArray;
                }
            }

            if(imageBitmap != null) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // Whatever its source, the bitmap is sent to the wearable as JPEG at quality 100.
                imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                contentImageByteArray = stream.toByteArray();
            }
        }
        return contentImageByteArray;
    }

    /**
     * Writes the bitmap under the same hash-code name that getContentImageByteArray checks, so
     * later calls for that URL read the file instead of downloading.
     */
    private static void saveImageToCache(final String imageHref, final Bitmap bitmap) {

        new PriorityRunnable() {
            @Override
            public void run() {
                try {
                    final File cachedFile = new File(BBCNewsApp.get().getCacheDir() + "/" + String.valueOf(imageHref.hashCode()));
                    FileOutputStream outputStream = new FileOutputStream(cachedFile);
                    // Stored as PNG, so the cache format differs from the JPEG bytes sent to the
                    // wearable.
                    bitmap.compress(Bitmap.CompressFormat.PNG , 70 , outputStream);

                    outputStream.flush();
                    outputStream.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public Priority getPriority() {
                // The task is queued at USER_NETWORK priority by submitSelf.
                return Priority.USER_NETWORK;
            }
        }.submitSelf();
    }
}
