package bbc.mobile.news.repository.core.cache;

import android.support.v4.util.LruCache;

import bbc.mobile.news.repository.core.Repository;

/**
 * An LRU cache implementation for a repository.
 *
 * <p>To use provide the maximum number of entries to hold in the LRU cache</p>
 *
 * <pre>
 * {@code
 * new LruCacheDataSource<String, CollectionsConfig>(15);
 * }
 * </pre>
 *
 * @param <K> the type of key for cached items.
 * @param <T> type of value for cached items
 */
public class LruCacheDataSource<K, T> implements Repository.Cache.DataSource<K, T> {
    private final LruCache<K, T> lru;

    /**
     * A count of entries, because LruCache's default size counts each entry as one.
     */
    public LruCacheDataSource(int numberOfEntries) {
        this.lru = new LruCache<>(numberOfEntries);
    }

    @Override
    public void put(K key, T item) {
        // LruCache rejects null values; a null item is skipped and any previous entry stays.
        if (item != null) {
            lru.put(key, item);
        }
    }

    @Override
    public T get(K key) {
        return lru.get(key);
    }
}
