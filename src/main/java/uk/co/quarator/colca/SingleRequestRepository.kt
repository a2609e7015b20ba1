package uk.co.quarator.colca

import android.annotation.SuppressLint
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.Collections
import java.util.HashMap

/**
 * We lookup cache first, if missed then
 *
 *  * If the observable is in our cache, get that. Else, proceed:
 *  * Check if a request is pending for this key. Use it if so, else:
 *  * Make a request via the [Broker]
 *  * Put the result in the cache
 *  * Add the observable to the cache of pending requests
 */
internal class SingleRequestRepository<K, O : Repository.Options, T>(
    private val cache: Repository.Cache<K, T>,
    private val broker: Broker<K, O, T>,
    private val optionModifier: Repository.OptionModifier<O>
) : Repository<K, O, T> {
    /**
     * In-flight requests by key, so concurrent fetches for the same key share one broker call.
     * Synchronized because refreshes run on the io scheduler.
     */
    private val dataSources: MutableMap<K, Observable<T>> = Collections.synchronizedMap(HashMap())

    private fun createShared(key: K, options: O): Observable<T> {
        return broker
            .fetch(key, options)
            .singleElement()
            .doOnSuccess { x ->
                cache.put(key, x)
                // The entry is removed once the request finishes or fails, so the next cache miss
                // starts a new request instead of replaying an old one.
                dataSources.remove(key)
            }
            .doOnError {
                dataSources.remove(key)
            }
            .toObservable()
            .share()
    }

    private fun lookupCached(key: K, options: O): T? {
        val cacheOptions = broker.getCacheOptions(options)
        val cached = cache.fresh(key, cacheOptions)
        if (cached != null) return cached
        val stale = cache.stale(key, cacheOptions)
        // The stale value is returned straight away, while a background request refreshes the
        // cache.
        if (stale != null) refreshStale(key, options)
        return stale
    }

    private fun getOrCreateShared(key: K, options: O): Observable<T> {
        return synchronized(dataSources) {
            dataSources.getOrPut(key) { createShared(key, options) }
        }
    }

    override fun fetch(key: K, options: O): Observable<T> {
        return optionModifier
            .modify(options)
            .switchMap { modified ->
                lookupCached(key, modified)?.let {
                    Observable.just(it)
                } ?: getOrCreateShared(key, modified)
            }
    }

    override fun listen(): Observable<T> {
        return broker.listen()
    }

    @SuppressLint("CheckResult")
    private fun refreshStale(key: K, options: O) {
        // Subscribing starts the shared request if no other subscriber has started it yet.
        getOrCreateShared(key, options).subscribeOn(Schedulers.io()).subscribe({
            cache.put(key, it)
        }, {
            // The stale value stays in the cache; the next fetch tries again.
        })
    }
}
