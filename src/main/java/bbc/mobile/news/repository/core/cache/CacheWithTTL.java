package bbc.mobile.news.repository.core.cache;

import android.os.Build;

import bbc.mobile.news.repository.core.Repository;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A Cache implementation that
 *
 * <ul>
 * <li>stores items in memory by key</li>
 * <li>stores the time of the item storage</li>
 * <li>on get, compares the time of the stored item against the TTL value</li>
 * <li>will return the stored item if the TTL is not reached, or return null if the item has expired</li>
 * </ul>
 *
 * @param <K> the type of key for cached items.
 * @param <T> type of value for cached items
 */
@SuppressWarnings("WeakerAccess")
public class CacheWithTTL<K, T> implements Repository.Cache<K, T> {

    /**
     * Clock for write times; freshFor and staleFor must use the same unit.
     */
    public interface TimeProvider {
        long now();
    }

    /**
     * Kept apart from the data, so an evicting DataSource can drop an item while its time remains,
     * and read then returns null.
     */
    private final Map<K, Long> timestamps = new ConcurrentHashMap<>();
    private final TimeProvider timeProvider;
    private final DataSource<K, T> dataSource;

    public CacheWithTTL(TimeProvider timeProvider) {
        this(new InMemoryDataSource<>(), timeProvider);
    }

    public CacheWithTTL(DataSource<K, T> dataSource, TimeProvider timeProvider) {
        this.dataSource = dataSource;
        this.timeProvider = timeProvider;
    }

    /**
     * Get a stored entry if it hasn't expired
     *
     * @param key the cache key
     * @return Either the stored item, or null,
     */
    @Override
    public T get(K key, Options options) {
        // Inclusive bound: with a write at 1000 and freshFor 500, a time of 1500 is still fresh
        // and 1501 is not.
        return timeProvider.now() <= expiry(key, options.freshFor())
                ? read(key)
                : null;
    }

    @Override
    public T getStale(K key, Options options) {
        return timeProvider.now() <= expiry(key, options.staleFor())
                ? read(key)
                : null;
    }

    /**
     * Store an entry against a key while initiating the timestamp to now
     *
     * @param key   the key to store against
     * @param entry the value to store
     */
    @Override
    public void put(K key, T entry) {
        dataSource.put(key, entry);
        timestamps.put(key, timeProvider.now());
    }

    private T read(K key) {
        return dataSource.get(key);
    }

    private long expiry(K key, long lifetime) {
        return writtenAt(key) + lifetime;
    }

    private long writtenAt(K key) {
        // A key with no write time counts as written at 0, so its expiry equals the lifetime
        // alone.
        long result = 0;

        // getOrDefault needs API 24; older devices use containsKey and then get.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = timestamps.getOrDefault(key, 0L);
        } else if (timestamps.containsKey(key)) {
            result = timestamps.get(key);
        }

        return result;
    }
}
