package bbc.mobile.news.repository.core.cache;

import android.os.Build;
import android.support.annotation.Nullable;

import bbc.mobile.news.repository.core.Repository;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A cache implementation that returns a single response and never updates it once set.
 *
 * @param <K> The key
 * @param <T> The content item
 */
@SuppressWarnings("WeakerAccess")
public class CacheFirstResponse<K, T> implements Repository.Cache<K, T> {
    /**
     * ConcurrentHashMap rejects null keys and values, so a null key or entry throws.
     */
    private final Map<K, T> entries = new ConcurrentHashMap<>();

    @Override
    @Nullable
    public T get(K key, Options options) {
        // Options are ignored; entries never expire, so fresh and stale reads always agree.
        return lookup(key);
    }

    @Override
    @Nullable
    public T getStale(K key, Options options) {
        return lookup(key);
    }

    /**
     * Place an entry in the cache if it doesn't exist.
     *
     * @param key   the key to store against
     * @param entry the item to store
     */
    @Override
    public void put(K key, T entry) {
        // The first write wins; later puts for the same key are dropped.
        if (lookup(key) == null) {
            entries.put(key, entry);
        }
    }

    @Nullable
    private T lookup(K key) {
        T result = null;

        // getOrDefault needs API 24; older devices use containsKey and then get.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = entries.getOrDefault(key, null);
        } else if (entries.containsKey(key)) {
            result = entries.get(key);
        }

        return result;
    }

}
