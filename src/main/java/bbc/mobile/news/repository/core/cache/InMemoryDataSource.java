/*
 * Default storage for CacheWithTTL: a thread-safe map holding one item per key, where a later put
 * replaces an earlier one. Null keys or items throw, since ConcurrentHashMap rejects them.
 */
package bbc.mobile.news.repository.core.cache;

import bbc.mobile.news.repository.core.Repository;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class InMemoryDataSource<K, T> implements Repository.Cache.DataSource<K, T> {
    private final Map<K, T> data = new ConcurrentHashMap<>();

    @Override
    public void put(K key, T item) {
        data.put(key, item);
    }

    @Override
    public T get(K key) {
        return data.get(key);
    }
}
