package bbc.mobile.news.repository.core.cache;

import bbc.mobile.news.repository.core.Repository;

/**
 * An implementation that will not cache responses.
 *
 * @param <K> The key
 * @param <T> The item to cache
 */
@SuppressWarnings("unused")
public class NoCache<K, T> implements Repository.Cache<K, T> {
    /**
     * Always misses, so every fetchWithOptions call goes to the shared broker request.
     */
    @Override
    public T get(K key, Options options) {
        return null;
    }

    @Override
    public T getStale(K key, Options options) {
        return null;
    }

    /**
     * Entries are discarded.
     */
    @Override
    public void put(K key, final T entry) {
    }
}
