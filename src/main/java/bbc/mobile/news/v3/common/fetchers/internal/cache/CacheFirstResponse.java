/*
 * Keeps each stored response in a concurrent map keyed by URI, and fresh and stale both return it
 * while ignoring the fetch options, so an entry never expires once it has been put.
 */
package bbc.mobile.news.v3.common.fetchers.internal.cache;

import android.support.annotation.Nullable;

import bbc.mobile.news.v3.common.fetchers.internal.FetchOptions;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A CacheFirstResponse keeps any stored response regardless of its age.
 */
public class CacheFirstResponse<T> implements Cache<T> {
    private final Map<String, T> entries = new ConcurrentHashMap<>();

    @Override
    public T fresh(String uri, FetchOptions fetchOptions) {
        return lookup(uri);
    }

    @Override
    public T stale(String uri, FetchOptions fetchOptions) {
        return lookup(uri);
    }

    @Override
    public void put(String uri, T data) {
        // ConcurrentHashMap rejects null keys and values, so putting a null URI or null data
        // throws.
        entries.put(uri, data);
    }

    @Nullable
    private T lookup(String uri) {
        if (entries.containsKey(uri)) {
            return entries.get(uri);
        } else {
            return null;
        }
    }
}
