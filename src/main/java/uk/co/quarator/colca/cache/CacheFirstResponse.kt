package uk.co.quarator.colca.cache

import java.util.concurrent.ConcurrentHashMap

import uk.co.quarator.colca.Repository

/*
 * This cache option takes a snapshot of the first request received and then always serves
 * that first forever.
 *
 * Useful to ensure that other options always return what "the original" request gave.
 *
 * Parameterise around the 'first response' - always keep the first entity received and serve that from fresh / stale.
 */

class CacheFirstResponse<K, T> : Repository.Cache<K, T> {
    private val entries = ConcurrentHashMap<K, T>()

    override fun fresh(key: K, options: Repository.Cache.Options): T? = entries[key]

    override fun put(key: K, entry: T) {
        // putIfAbsent keeps the first entry per key and ignores later puts, so fresh and stale
        // return the same value whatever the options say.
        entries.putIfAbsent(key, entry)
    }

    override fun stale(key: K, options: Repository.Cache.Options): T? = entries[key]
}
