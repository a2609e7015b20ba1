/*
 * An unbounded DataSource backed by a ConcurrentHashMap and used as CacheWithTTL's default.
 * Entries are never removed, and the map throws on a null URI or null data.
 */
package bbc.mobile.news.v3.common.fetchers.internal.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class InMemoryDataSource<T> implements CacheWithTTL.DataSource<T> {

    private final Map<String, T> data;

    public InMemoryDataSource() {
        data = new ConcurrentHashMap<>();
    }

    @Override
    public void put(String uri, T toAdd) {
        data.put(uri, toAdd);
    }

    @Override
    public T get(String uri) {
        return data.get(uri);
    }
}
