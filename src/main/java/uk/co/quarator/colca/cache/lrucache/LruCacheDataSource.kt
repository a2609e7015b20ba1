/*
 * Backs a repository cache with androidx LruCache, which drops the least recently used entry once
 * numberOfEntries is exceeded.
 */
package uk.co.quarator.colca.cache.lrucache

import androidx.collection.LruCache
import uk.co.quarator.colca.Repository

/**
 * Keeps the [numberOfEntries] most recently used entries.
 */
class LruCacheDataSource<K : Any, T : Any>(numberOfEntries: Int) : Repository.Cache.DataSource<K, T> {
    /**
     * LruCache rejects a size of zero or less.
     */
    private val lru = LruCache<K, T>(numberOfEntries)

    /**
     * A hit counts as a use and makes the key most recent.
     */
    override fun get(key: K): T? = lru.get(key)

    override fun put(key: K, data: T) {
        lru.put(key, data)
    }
}
