/*
 * Adds time-based expiry on top of a pluggable data source. Put stores the data there and records
 * the current time for the URI. Fresh and stale then compare the current time against that stored
 * time plus a lifetime taken from the fetch options, and the two differ only in which lifetime
 * they use. The clock comes from the injected time provider.
 */
package bbc.mobile.news.v3.common.fetchers.internal.cache;

import bbc.mobile.news.v3.common.fetchers.internal.FetchOptions;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Provides expiry for a cache based on a time to live for an entry.
 */
public class CacheWithTTL<T> implements Cache<T> {

    private final Map<String, Long> timestamps;
    private final DataSource<T> dataSource;
    private final TimeProvider timeProvider;

    /**
     * Expose the time provider that will be used
     */
    public CacheWithTTL(TimeProvider timeProvider) {
        this(new InMemoryDataSource<T>(), timeProvider);
    }

    /**
     * Expose the data source to used, and the time provider that will be used
     */
    public CacheWithTTL(DataSource<T> dataSource, TimeProvider timeProvider) {
        timestamps = new ConcurrentHashMap<>();
        this.dataSource = dataSource;
        this.timeProvider = timeProvider;
    }

    @Override
    public T fresh(String uri, FetchOptions fetchOptions) {
        long time = timeProvider.getCurrentTimeMs();
        // Example: data stored at 1000 with a fresh lifetime of 500 expires at 1500, so a read at
        // 1500 still returns data and a read at 1501 returns null.
        long expiry = expiryTime(uri, fetchOptions.getFreshLifetimeMs());
        return time <= expiry ? readData(uri) : null;
    }

    @Override
    public T stale(String uri, FetchOptions fetchOptions) {
        long time = timeProvider.getCurrentTimeMs();
        long expiry = expiryTime(uri, fetchOptions.getStaleLifetimeMs());
        return time <= expiry ? readData(uri) : null;
    }

    @Override
    public void put(String uri, T data) {
        dataSource.put(uri, data);
        timestamps.put(uri, timeProvider.getCurrentTimeMs());
    }

    /**
     * This can return null even inside the lifetime if the data source has dropped the entry,
     * since the timestamp map is kept separately.
     */
    private T readData(String uri) {
        return dataSource.get(uri);
    }

    private long expiryTime(String uri, long staleLifetime) {
        return storedTime(uri) + staleLifetime;
    }

    private long storedTime(String uri) {
        // A URI that was never put counts as stored at time 0, so its expiry is just the lifetime,
        // and the read still goes to the data source.
        return timestamps.containsKey(uri) ? timestamps.get(uri) : 0;
    }

    public interface TimeProvider {
        long getCurrentTimeMs();
    }

    public interface DataSource<T> {

        void put(String uri, T data);

        public T get(String uri);
    }
}
