/*
 * Wraps an array of media options and picks a connection from the option with the highest bitrate.
 * One Random is shared across calls for weighted picks.
 */
package bbc.mobile.news.v3.content.model.app;

import bbc.mobile.news.v3.content.model.content.MediaSelectorModel;

import java.util.Arrays;
import java.util.Random;

/**
 * Model class transition model for media playlist selector.
 */
public class MediaSelectorResultsModel {
    private MediaSelectorModel[] mMedia;
    private Random mRandom = new Random();

    public static final String PROTOCOL_HTTP = "http";

    public MediaSelectorModel[] getMedia() {
        return mMedia;
    }

    public MediaSelectorModel.ConnectionModel getBestConnection() {
        MediaSelectorModel.ConnectionModel connectionModel = null;
        MediaSelectorModel bestMedia = getModelWithHighestBitrate();
        if (bestMedia != null) {
            connectionModel = bestMedia.getBestConnection(mRandom);
        }
        return connectionModel;
    }

    public MediaSelectorModel getModelWithHighestBitrate() {
        MediaSelectorModel returnModel = null;
        if (mMedia != null && mMedia.length > 0) {
            // Sorts the array in place, highest bitrate first as set by
            // MediaSelectorModel.compareTo, so later getMedia calls see this order. Returns null
            // on a null or empty array.
            Arrays.sort(mMedia);
            returnModel = mMedia[0];
        }
        return returnModel;
    }
}
