package uk.co.quarator.chrysalis.colca.core

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.Collections
import java.util.HashMap

class SingleRequestRepository<K : Any, O : Repository.Options, T>(
    private val cache: Repository.Cache<K, T>,
    private val broker: Broker<K, O, T>,
    private val optionModifier: Repository.OptionModifier<O>
) : Repository<K, O, T> {
    // Stores a map of current requests to avoid duplicate network requests.
    private val dataSources = Collections.synchronizedMap(HashMap<K, Observable<T>>())

    /**
     * Fetches the item from the broker and shares the resulting stream, so that other subscribers
     * for the same key while the request is running reuse it instead of requesting the source again.
     * On success the item is cached; on success or error the request is removed from the map.
     */
    private fun createSharedFetch(key: K, options: O): Observable<T> =
        broker.fetch(key, options)
            .singleElement()
            .doOnSuccess {
                // Removing the key after success sends later fetches back through the cache
                // instead of re-running this shared stream.
                cache.put(key, it)
                dataSources.remove(key)
            }
            .doOnError {
                dataSources.remove(key)
            }
            .toObservable()
            .share()

    /**
     * A fresh entry wins. A stale entry is returned at once while a refresh runs in the
     * background. Null means nothing usable is cached.
     */
    private fun getCached(key: K, options: O): T? {
        val cacheOptions = broker.getCacheOptions(options)
        val fresh = cache.fresh(key, cacheOptions)
        if (fresh != null) {
            return fresh
        }
        val stale = cache.stale(key, cacheOptions)
        if (stale != null) {
            refreshInBackground(key, options)
            return stale
        }
        return null
    }

    /**
     * Returns the in-flight shared fetch for the key if there is one, so callers arriving together
     * cause a single source request.
     */
    private fun getOrCreateSource(key: K, options: O): Observable<T> {
        return synchronized(dataSources) {
            dataSources.getOrPut(key) { createSharedFetch(key, options) }
        }
    }

    private fun refreshInBackground(key: K, options: O) {
        getOrCreateSource(key, options)
            .subscribeOn(Schedulers.io())
            .subscribe({
                cache.put(key, it)
            }, {
                // The stale entry has already been served; a failed refresh leaves it in place.
            })
    }

    /**
     * Modified options arrive typed as Repository.Options and are cast back to O. Because fetch
     * uses switchMap, each new options emission drops the previous resolution.
     */
    @Suppress("UNCHECKED_CAST")
    private fun resolveSource(key: K, modified: Repository.Options): Observable<T> =
        when (val element = getCached(key, modified as O)) {
            null -> getOrCreateSource(key, modified)
            else -> Observable.just(element)
        }

    /**
     * Attempts to fetch the item from either the cache or the single request map.
     * If the item is not available in either of these places the network fetch method is then attempted.
     * If the network fetch has already been called before the request will be shared between both.
     */
    override fun fetch(key: K, options: O): Observable<T> = optionModifier.modify(options)
        .switchMap { resolveSource(key, it) }

    override fun listen(): Observable<T> = broker.listen()

}
