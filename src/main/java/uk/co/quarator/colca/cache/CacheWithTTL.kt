/*
 * Stores entries in a data source and records the clock reading at each put, per key. Both fresh
 * and stale return the stored entry only while the current time is at or before that reading plus
 * a lifetime from the options, and return null otherwise. The two differ only in which lifetime
 * they use.
 */
package uk.co.quarator.colca.cache

import java.util.concurrent.ConcurrentHashMap

import uk.co.quarator.colca.Repository

class CacheWithTTL<K, T>(
        private val currentTimeMs: () -> Long,
        private val dataSource: Repository.Cache.DataSource<K, T>)
    : Repository.Cache<K, T> {

    /**
     * Keeps entries in memory; callers may pass the clock as a trailing lambda.
     */
    constructor(currentTimeMs: () -> Long) : this(currentTimeMs, InMemoryDataSource())

    private val timestamps = ConcurrentHashMap<K, Long>()

    /**
     * A key that was never put counts as stored at time 0, so its expiry is just the lifetime.
     */
    private fun getStoredTimeMs(key: K) = timestamps[key] ?: 0L

    private fun getExpiryMs(key: K, lifetime: Long) = getStoredTimeMs(key) + lifetime

    override fun fresh(key: K, options: Repository.Cache.Options): T? = when {
        // For example, an entry stored at 5000 with freshLifetimeMs 1000 is returned up to a clock
        // reading of 6000 inclusive.
        currentTimeMs() <= getExpiryMs(key, options.freshLifetimeMs) -> dataSource.get(key)
        else -> null
    }

    override fun put(key: K, entry: T) {
        dataSource.put(key, entry)
        timestamps[key] = currentTimeMs()
    }

    override fun stale(key: K, options: Repository.Cache.Options): T? = when {
        currentTimeMs() <= getExpiryMs(key, options.staleLifetimeMs) -> dataSource.get(key)
        else -> null
    }
}
