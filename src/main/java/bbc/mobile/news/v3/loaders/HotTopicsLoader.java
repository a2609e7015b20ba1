package bbc.mobile.news.v3.loaders;

import android.content.Context;
import android.os.Bundle;

/**
 * Loads the trending topics collection, whose related collections are the hot topics, like any
 * other collection: stored copy first, then the network.
 */
public class HotTopicsLoader extends CollectionLoader {
    public HotTopicsLoader(Context context, Bundle args, String contentId) {
        super(context, args, contentId);
    }
}
