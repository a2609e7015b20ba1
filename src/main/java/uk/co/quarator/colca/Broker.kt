package uk.co.quarator.colca

import io.reactivex.Observable

/**
 * Gets the data for a key from where it lives (a [Repository.Source] read through a
 * [Repository.Deserialiser], or anything else), and tells listeners of each item it gets.
 */
interface Broker<K, O : Repository.Options, T> {
    fun fetch(key: K, options: O): Observable<T>

    fun listen(): Observable<T>

    fun getCacheOptions(options: O): Repository.Cache.Options
}
