package bbc.mobile.news.v3.model.content;

import java.util.Arrays;
import java.util.Random;

public class MediaSelectorResultsModel {

    public static final String PROTOCOL_HTTP = "http";

    private MediaSelectorModel[] mMedia;

    /**
     * One Random per result set, reused for each dpw draw.
     */
    private transient Random mRandom = new Random();

    /**
     * The item these results were selected for; set by the task that fetched them, not read from
     * the media selector's answer.
     */
    private transient ItemMedia mItemMedia;

    public void setItemMedia(ItemMedia itemMedia) {
        mItemMedia = itemMedia;
    }

    public ItemMedia getItemMedia() {
        return mItemMedia;
    }

    public MediaSelectorModel[] getMedia() {
        return mMedia;
    }

    /**
     * Returns the best available connection in the whole result
     */
    public MediaSelectorModel.ConnectionModel getBestConnection() {
        MediaSelectorModel.ConnectionModel connectionModel = null;
        MediaSelectorModel mediaSelectorModel = getModelWithHighestBitrate();
        if (mediaSelectorModel != null) {
            connectionModel = mediaSelectorModel.getBestConnection(mRandom);
        }
        return connectionModel;
    }

    public MediaSelectorModel getModelWithHighestBitrate() {
        MediaSelectorModel bestModel = null;

        // Sorts mMedia in place by descending bitrate, which also reorders what getMedia returns.
        // Index 0 then holds the highest, and null or empty media gives null.
        if (mMedia != null && mMedia.length > 0) {
            // Sort
            Arrays.sort(mMedia);

            bestModel = mMedia[0];
        }
        return bestModel;
    }
}
