/*
 * Serves items by key, checking a cache first and merging concurrent requests for the same key
 * into one broker request. fetchWithOptions passes the options through the modifier, then returns
 * either a cached item or the shared request; a stale hit is returned at once while a background
 * refresh runs. fetch skips the modifier and cache and goes straight to the shared request with
 * null options. A request stays in inFlight from creation until its item or error callback removes
 * the key, and each fetched item is written into the cache.
 */
package bbc.mobile.news.repository.core;

import android.support.annotation.Nullable;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

@SuppressWarnings("WeakerAccess")
class SingleRequestRepository<K, O, T> implements Repository<K, O, T> {

    /**
     * Keyed by request key. sharedRequest locks this map so its get and put happen as one step,
     * which gives two callers asking for one key the same Observable.
     */
    private final Map<K, Observable<T>> inFlight = Collections.synchronizedMap(new HashMap<>());

    private final Repository.Cache<K, T> cache;
    private final Broker<K, O, T> broker;
    private final Repository.OptionModifier<O> modifier;

    SingleRequestRepository(Repository.Cache<K, T> cache, Broker<K, O, T> broker, Repository.OptionModifier<O> modifier) {
        this.cache = cache;
        this.broker = broker;
        this.modifier = modifier;
    }

    @Override
    public Observable<T> fetchWithOptions(K key, O inputOptions) {
        return modifier.modify(inputOptions)
                .j(options -> {
                    T cachedItem = readCache(key, options);

                    if (cachedItem != null) {
                        return Observable.b(cachedItem);
                    }

                    return sharedRequest(key, options);
                });
    }

    @Override
    public Observable<T> fetch(K key) {
        return sharedRequest(key, null);
    }

    @Override
    public Observable<T> results() {
        return broker.results();
    }

    private Observable<T> sharedRequest(K key, O options) {
        synchronized (inFlight) {
            Observable<T> request = inFlight.get(key);
            if (request == null) {
                request = createRequest(key, options);
                inFlight.put(key, request);
            }
            return request;
        }
    }

    @Nullable
    private T readCache(K key, O options) {
        T cachedItem;
        // The broker turns the caller's options into the fresh and stale lifetimes that the cache
        // checks against.
        Cache.Options cacheOptions = broker.optionsFor(options);

        // Read from cache
        cachedItem = cache.get(key, cacheOptions);

        // If no fresh item found, see if there is a stale one and trigger a background
        // refresh of content.
        if (cachedItem == null) {
            cachedItem = cache.getStale(key, cacheOptions);

            if (cachedItem != null) {
                // The stale item is still returned now; the refresh writes the newer item into the
                // cache for later calls.
                refreshCache(key, options);
            }
        }

        return cachedItem;
    }

    private void refreshCache(K key, O options) {
        sharedRequest(key, options)
                .b(Schedulers.b())
                .a(
                        (Consumer<T>) item -> cache.put(key, item),
                        errorHandler
                );
    }

    private Observable<T> createRequest(K key, O options) {
        return broker.fetch(key, options)
                .m()
                .b(item -> {
                    // Removing the key lets the next call start a new request instead of reusing
                    // one that has finished.
                    cache.put(key, item);
                    inFlight.remove(key);
                })
                .a(throwable -> {
                    inFlight.remove(key);
                })
                .b()
                .l();
    }

    private final Consumer<Throwable> errorHandler = error -> {
        Timber.c(error.getMessage());
    };
}
