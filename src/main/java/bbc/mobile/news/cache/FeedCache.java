/*
 * Keeps feeds in memory keyed by upper-cased title, shared through one instance with synchronized
 * access.
 */
package bbc.mobile.news.cache;

import bbc.mobile.news.model.Feed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class FeedCache {
    public static final String TAG = "FeedCache";

    private static final FeedCache INSTANCE = new FeedCache();
    private HashMap<String, Feed> mHashMap;

    public FeedCache() {
        mHashMap = new HashMap<String, Feed>();
    }

    public final synchronized static FeedCache getInstance() {
        return INSTANCE;
    }

    public synchronized void put(Feed channels) {
        // Upper-cased with the UK locale so lookups ignore case; the title must be non-null.
        mHashMap.put(channels.getTitle().toUpperCase(Locale.UK), channels);
    }

    public synchronized Feed get(String feedUrl) {
        // Only get tolerates null; hasFeed needs a non-null argument.
        if (feedUrl == null) {
            return null;
        }
        final String url = feedUrl.toUpperCase(Locale.UK);
        return mHashMap.get(url);
    }

    public synchronized boolean hasFeed(String feedUrl) {
        final String url = feedUrl.toUpperCase(Locale.UK);
        return mHashMap.containsKey(url);
    }

    public synchronized void clear() {
        mHashMap.clear();
    }

    /**
     * The list must be non-null; a feed whose title repeats replaces the earlier one.
     */
    public synchronized void update(ArrayList<Feed> categorys) {
        for (Feed category : categorys) {
            put(category);
        }
    }
}
