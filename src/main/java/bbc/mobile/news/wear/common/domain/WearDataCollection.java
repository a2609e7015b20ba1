/*
 * Holds the three news collections and the user preferences that are sent to the wearable as one
 * serializable bundle, and can derive a copy whose item images are recompressed to small
 * low-quality JPEGs. Instances are made only through the nested Builder, either fresh or by
 * copying an existing bundle with from, then changing fields with the with methods before build.
 * The low-quality conversion rebuilds each collection and each item through their own Builders, so
 * the source bundle and its items keep their original image bytes.
 */
package bbc.mobile.news.wear.common.domain;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import bbc.mobile.news.wear.common.communication.WearCommunicationConstants;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WearDataCollection implements Serializable {

    /**
     * Keyed by collection type. The constructor always puts exactly three keys, so an initial
     * capacity of 3 (a table of 4 with a resize threshold of 3 at the default load factor) holds
     * them without resizing.
     */
    private HashMap<WearCommunicationConstants.WearContentCollectionType, WearItemContentCollection> contentCollections = new HashMap<>(3);

    private WearUserPreferences wearUserPreferences;

    /**
     * Copies the builder's fields. A collection the builder never set is stored as a null value
     * under its key, so the matching getter then returns null.
     */
    public WearDataCollection(Builder builder) {
        contentCollections.put(WearCommunicationConstants.WearContentCollectionType.TOP_STORIES, builder.topStoriesContentCollection);
        contentCollections.put(WearCommunicationConstants.WearContentCollectionType.MY_NEWS, builder.myNewsContentCollection);
        contentCollections.put(WearCommunicationConstants.WearContentCollectionType.MOST_READ, builder.mostReadContentCollection);

        wearUserPreferences = builder.wearUserPreferences;
    }

    public WearItemContentCollection getTopStoriesContentCollection() {
        return contentCollections.get(WearCommunicationConstants.WearContentCollectionType.TOP_STORIES);
    }

    public WearItemContentCollection getMyNewsContentCollection() {
        return contentCollections.get(WearCommunicationConstants.WearContentCollectionType.MY_NEWS);
    }

    public WearItemContentCollection getMostReadContentCollection() {
        return contentCollections.get(WearCommunicationConstants.WearContentCollectionType.MOST_READ);
    }

    public WearUserPreferences getWearUserPreferences() {
        return wearUserPreferences;
    }

    /**
     * Returns a new bundle in which every item image in the three collections is decoded and
     * re-encoded as JPEG at quality 15, while collection types and preferences carry over through
     * Builder.from. Each of the three collections and its item list must be non-null, since their
     * lists are read directly.
     */
    public static WearDataCollection wearDataCollectionToLQImages(WearDataCollection wearDataCollection) {

        WearItemContentCollection newMostReadItems = WearItemContentCollection.Builder.from(wearDataCollection.getMostReadContentCollection())
                .withWearItemContentList(compressItemImages(wearDataCollection.getMostReadContentCollection().getWearItemContentList()))
                .build();

        WearItemContentCollection newMyNewsItems = WearItemContentCollection.Builder.from(wearDataCollection.getMyNewsContentCollection())
                .withWearItemContentList(compressItemImages(wearDataCollection.getMyNewsContentCollection().getWearItemContentList()))
                .build();

        WearItemContentCollection newTopStoriesItems = WearItemContentCollection.Builder.from(wearDataCollection.getTopStoriesContentCollection())
                .withWearItemContentList(compressItemImages(wearDataCollection.getTopStoriesContentCollection().getWearItemContentList()))
                .build();


        // Starts from a copy of the input so the preferences are kept, then replaces all three
        // collections with the recompressed ones.
        return WearDataCollection.Builder.from(wearDataCollection)
                .withMostReadContentCollection(newMostReadItems)
                .withMyNewsContentCollection(newMyNewsItems)
                .withTopStoriesContentCollection(newTopStoriesItems)
                .build();
    }

    /**
     * Builds a new list with the same size and order as the input, and an empty input yields an
     * empty list.
     */
    private static List<WearItemContent> compressItemImages(List<WearItemContent> wearItemContentList) {
        List<WearItemContent> newWearItemList = new ArrayList<>(wearItemContentList.size());
        for (WearItemContent itemContent : wearItemContentList) {

            Bitmap bitmap = null;
            // An item without image bytes keeps a null image. BitmapFactory.decodeByteArray
            // returns null for bytes it cannot decode, and that case also ends with a null image
            // rather than the original bytes.
            if (itemContent.getImageByteArray() != null) {
                bitmap = BitmapFactory.decodeByteArray(itemContent.getImageByteArray(), 0, itemContent.getImageByteArray().length);
            }

            byte[] newBitmapBytes = null;
            if (bitmap != null) {
                ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
                // Quality 15 on the 0 to 100 JPEG scale, which gives up image detail in exchange
                // for a small payload.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 15, byteStream);
                newBitmapBytes = byteStream.toByteArray();
            }

            // Copies the id, title and summary from the original and swaps in only the new image
            // bytes, leaving the source item unchanged.
            newWearItemList.add(WearItemContent.Builder.from(itemContent)
                    .withImageByteArray(newBitmapBytes)
                    .build());
        }
        return newWearItemList;
    }


    /**
     * All three collections default to null, and only the preferences have a default.
     */
    public static class Builder {
        private WearItemContentCollection topStoriesContentCollection = null;

        private WearItemContentCollection myNewsContentCollection = null;

        private WearItemContentCollection mostReadContentCollection = null;

        /**
         * Defaults to a fresh preferences object, in which menu vibration is enabled.
         */
        private WearUserPreferences wearUserPreferences = WearUserPreferences.Builder.wearUserPreferencesBuilder().build();

        private Builder() {
        }

        public static Builder wearDataCollectionBuilder() {
            return new Builder();
        }

        /**
         * Copies references, not contents, so the new bundle shares collection objects with the
         * source until a with method replaces them.
         */
        public static Builder from(WearDataCollection wearDataCollection) {
            Builder builder = new Builder();
            builder.topStoriesContentCollection = wearDataCollection.getTopStoriesContentCollection();
            builder.myNewsContentCollection = wearDataCollection.getMyNewsContentCollection();
            builder.mostReadContentCollection = wearDataCollection.getMostReadContentCollection();
            builder.wearUserPreferences = wearDataCollection.wearUserPreferences;

            return builder;
        }

        public Builder withTopStoriesContentCollection(WearItemContentCollection topStoriesContentCollection) {
            this.topStoriesContentCollection = topStoriesContentCollection;
            return this;
        }

        public Builder withMyNewsContentCollection(WearItemContentCollection myNewsContentCollection) {
            this.myNewsContentCollection = myNewsContentCollection;
            return this;
        }

        public Builder withMostReadContentCollection(WearItemContentCollection mostReadContentCollection) {
            this.mostReadContentCollection = mostReadContentCollection;
            return this;
        }

        public Builder withWearUserPreferences(WearUserPreferences wearUserPreferences) {
            this.wearUserPreferences = wearUserPreferences;
            return this;
        }

        public WearDataCollection build() {
            return new WearDataCollection(this);
        }
    }
}
