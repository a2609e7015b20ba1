package uk.co.quarator.colca.cache

import uk.co.quarator.colca.Repository

/**
 * Keeps nothing, so every fetch goes to the source.
 */
class NoCache<K, T> : Repository.Cache<K, T> {
    override fun fresh(key: K, options: Repository.Cache.Options): T? = null

    override fun stale(key: K, options: Repository.Cache.Options): T? = null

    override fun put(key: K, entry: T) {}
}
