/*
 * Bundles three news content collections and the user preferences into one serialisable object,
 * built through Builder. The constructor stores the collections in a map keyed by
 * WearContentCollectionType, and the getters read them back from that map.
 * wearDataCollectionToLQImages rebuilds the whole object with every item image re-encoded as
 * low-quality JPEG. It goes through the Builder.from methods of each domain class, so unchanged
 * fields are carried over by reference.
 */
package bbc.mobile.news.common.domain;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import bbc.mobile.news.common.communication.WearCommunicationConstants;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WearDataCollection implements Serializable {

    private WearUserPreferences mWearUserPreferences;
    /**
     * Holds all three keys after construction, though a value is null when the builder never set
     * that collection.
     */
    private HashMap<WearCommunicationConstants.WearContentCollectionType, WearItemContentCollection> mWearItemContentCollectionList;

    /**
     * Values are read from the builder at call time, so later builder changes don't reach this
     * object, though the collection objects themselves are shared.
     */
    public WearDataCollection(final Builder builder) {
        mWearItemContentCollectionList = new HashMap<>(3);
        mWearItemContentCollectionList.put(WearCommunicationConstants.WearContentCollectionType.TOP_STORIES, builder.mTopStoriesContentCollection);
        mWearItemContentCollectionList.put(WearCommunicationConstants.WearContentCollectionType.MY_NEWS, builder.mMyNewsContentCollection);
        mWearItemContentCollectionList.put(WearCommunicationConstants.WearContentCollectionType.MOST_READ, builder.mMostReadContentCollection);
        mWearUserPreferences = builder.mWearUserPreferences;
    }

    public WearItemContentCollection getTopStoriesContentCollection() {
        return mWearItemContentCollectionList.get(WearCommunicationConstants.WearContentCollectionType.TOP_STORIES);
    }

    public WearItemContentCollection getMyNewsContentCollection() {
        return mWearItemContentCollectionList.get(WearCommunicationConstants.WearContentCollectionType.MY_NEWS);
    }

    public WearItemContentCollection getMostReadContentCollection() {
        return mWearItemContentCollectionList.get(WearCommunicationConstants.WearContentCollectionType.MOST_READ);
    }

    public WearUserPreferences getWearUserPreferences() {
        return mWearUserPreferences;
    }

    /**
     * Returns a new collection and leaves the input unmodified. All three collections must be
     * non-null, since their item lists are read without checks. Types and preferences carry over;
     * only the item lists are replaced.
     */
    public static WearDataCollection wearDataCollectionToLQImages(final WearDataCollection wearDataCollection) {
        WearItemContentCollection newMostReadItems = WearItemContentCollection.Builder.from(wearDataCollection.getMostReadContentCollection()).withWearItemContentList(compressWearItemContentImages(wearDataCollection.getMostReadContentCollection().getWearItemContentList())).build();
        WearItemContentCollection newMyNewsItems = WearItemContentCollection.Builder.from(wearDataCollection.getMyNewsContentCollection()).withWearItemContentList(compressWearItemContentImages(wearDataCollection.getMyNewsContentCollection().getWearItemContentList())).build();
        WearItemContentCollection newTopStoriesItems = WearItemContentCollection.Builder.from(wearDataCollection.getTopStoriesContentCollection()).withWearItemContentList(compressWearItemContentImages(wearDataCollection.getTopStoriesContentCollection().getWearItemContentList())).build();

        WearDataCollection finalWearDataCollection = WearDataCollection.Builder.from(wearDataCollection).withMostReadContentCollection(newMostReadItems).withMyNewsContentCollection(newMyNewsItems).withTopStoriesContentCollection(newTopStoriesItems).build();
        return finalWearDataCollection;
    }

    /**
     * Builds a new list of the same size and order, with one rebuilt item per input item.
     */
    private static List<WearItemContent> compressWearItemContentImages(final List<WearItemContent> wearItemContentList) {
        List<WearItemContent> newWearItemList = new ArrayList<>(wearItemContentList.size());

        for (WearItemContent itemContent : wearItemContentList) {
            Bitmap bitmap = null;
            // An item with no image, or with bytes BitmapFactory cannot decode, ends up with a
            // null image in the output rather than keeping its original bytes.
            if (itemContent.getImageByteArray() != null) {
                bitmap = BitmapFactory.decodeByteArray(itemContent.getImageByteArray(), 0, itemContent.getImageByteArray().length);
            }

            byte[] newBitmapBytes = null;
            if (bitmap != null) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // Quality 15 on Bitmap.compress's 0 to 100 scale; any alpha channel is dropped
                // because JPEG has none.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 15, stream);
                newBitmapBytes = stream.toByteArray();
            }

            WearItemContent wearItemContent = WearItemContent.Builder.from(itemContent).withImageByteArray(newBitmapBytes).build();
            newWearItemList.add(wearItemContent);
        }

        return newWearItemList;
    }


    /**
     * Collections start null and preferences start as a default-built object with menu vibration
     * on, so build() with no setters gives a collection with three null entries.
     */
    public static class Builder {
        private WearItemContentCollection mTopStoriesContentCollection = null;
        private WearItemContentCollection mMyNewsContentCollection = null;
        private WearItemContentCollection mMostReadContentCollection = null;
        private WearUserPreferences mWearUserPreferences = WearUserPreferences.Builder.wearUserPreferencesBuilder().build();

        private Builder() {
            //NOP
        }

        public static Builder wearDataCollectionBuilder() {
            return new Builder();
        }

        /**
         * Copies references only, so the new builder and the source share the same collection and
         * preferences objects.
         */
        public static Builder from(final WearDataCollection wearDataCollection) {
            Builder builder = new Builder();
            builder.mTopStoriesContentCollection = wearDataCollection.getTopStoriesContentCollection();
            builder.mMyNewsContentCollection = wearDataCollection.getMyNewsContentCollection();
            builder.mMostReadContentCollection = wearDataCollection.getMostReadContentCollection();
            builder.mWearUserPreferences = wearDataCollection.mWearUserPreferences;
            return builder;
        }

        public Builder withTopStoriesContentCollection(final WearItemContentCollection topStoriesContentCollection) {
            mTopStoriesContentCollection = topStoriesContentCollection;
            return this;
        }

        public Builder withMyNewsContentCollection(final WearItemContentCollection myNewsContentCollection) {
            mMyNewsContentCollection = myNewsContentCollection;
            return this;
        }

        public Builder withMostReadContentCollection(final WearItemContentCollection mostReadContentCollection) {
            mMostReadContentCollection = mostReadContentCollection;
            return this;
        }

        public Builder withWearUserPreferences(final WearUserPreferences wearUserPreferences) {
            mWearUserPreferences = wearUserPreferences;
            return this;
        }

        public WearDataCollection build() {
            return new WearDataCollection(this);
        }
    }

}
