/*
 * Holds entries in a concurrent map. A put replaces any earlier value for the key, and a get
 * returns null when the key is absent.
 */
package uk.co.quarator.colca.cache

import java.util.concurrent.ConcurrentHashMap

import uk.co.quarator.colca.Repository

class InMemoryDataSource<K, T> : Repository.Cache.DataSource<K, T> {
    private val data = ConcurrentHashMap<K, T>()

    override fun get(key: K): T? = data[key]
    override fun put(key: K, data: T) {
        this.data[key] = data
    }
}
