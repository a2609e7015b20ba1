/*
 * A bounded DataSource over the support LruCache that holds at most numEntries items and evicts
 * the least recently used one first.
 */
package bbc.mobile.news.v3.common.fetchers.internal.cache;

import android.support.v4.util.LruCache;

public class LruCacheDataSource<T> implements CacheWithTTL.DataSource<T> {

    private final LruCache<String, T> cache;

    public LruCacheDataSource(int numEntries) {
        this.cache = new LruCache<>(numEntries);
    }

    @Override
    public void put(String uri, T data) {
        // LruCache rejects null values, so null data is skipped and any earlier entry for the URI
        // is kept.
        if (data != null) {
            cache.put(uri, data);
        }
    }

    @Override
    public T get(String uri) {
        return cache.get(uri);
    }

}
