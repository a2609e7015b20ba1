package bbc.mobile.news.v3.util;

import java.util.LinkedHashMap;

/**
 * This class will only store the N newest items
 */
public class BoundedResultsCache<T> {

    private LinkedHashMap<Long, T> mCache;
    private int mMaxItems;

    public BoundedResultsCache(int maxItems) {
        mCache = new LinkedHashMap<Long, T>(maxItems);
        mMaxItems = maxItems;
    }

    public synchronized T get(long key) {
        return mCache.get(key);
    }

    /**
     * Returns the evicted item, or null when nothing was evicted.
     */
    public synchronized T put(long key, T item) {
        Long[] keys = mCache.keySet().toArray(new Long[mCache.keySet().size()]);
        T removed = null;
        // LinkedHashMap keeps insertion order, so keys[0] is the oldest key. When the cache is
        // full and the key is not yet stored, that entry is dropped before the new one is added.
        if (keys.length == mMaxItems && !mCache.containsKey(key)) {
            Long oldKey = keys[0];
            removed = mCache.remove(oldKey);
        }
        mCache.put(key, item);
        return removed;
    }

    public synchronized void clear() {
        mCache.clear();
    }

    public synchronized void remove(long key) {
        mCache.remove(key);
    }

}
