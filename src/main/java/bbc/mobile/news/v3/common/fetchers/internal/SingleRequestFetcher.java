/*
 * Sits in front of another Fetcher to serve from a Cache and to share one network request per
 * asset id among concurrent callers. fetch checks for a fresh cached value first, then a stale
 * one. A stale hit is returned at once while a background refresh on the io scheduler updates the
 * cache. On a miss, the in-flight map returns the shared observable for that id, or creates one
 * that caches its result and leaves the map when it completes or fails.
 */
package bbc.mobile.news.v3.common.fetchers.internal;

import android.support.annotation.Nullable;

import bbc.mobile.news.v3.common.fetchers.internal.cache.Cache;
import bbc.mobile.news.v3.common.util.BBCLog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SingleRequestFetcher<T> implements Fetcher<T> {
    static final String TAG = SingleRequestFetcher.class.getSimpleName();

    private final Fetcher<T> dataFetcher;
    private final Cache<T> cache;

    private final Action1<Throwable> errorHandler = throwable -> BBCLog.w(TAG, throwable.getMessage());

    /**
     * Keyed by asset id. An entry lives from creation until its request completes or errors, so
     * calls in between join the same request, and their own FetchOptions are ignored.
     */
    private final Map<String, Observable<T>> inFlight = new ConcurrentHashMap<>();

    public SingleRequestFetcher(Cache<T> cache, Fetcher<T> dataFetcher) {
        this.cache = cache;
        this.dataFetcher = dataFetcher;
    }

    public SingleRequestFetcher(Fetcher<T> dataFetcher) {
        this(new NoCache<>(), dataFetcher);
    }

    @Override
    public Observable<T> fetch(String assetUuid, FetchOptions options) {
        final T cacheResult = readCache(assetUuid, options);
        return cacheResult != null ? Observable.just(cacheResult) : getOrCreateRequest(assetUuid, options);
    }

    @Override
    public Observable<T> listen() {
        return dataFetcher.listen();
    }

    private Observable<T> getOrCreateRequest(String assetUuid, FetchOptions options) {
        // Holding the lock across get and put keeps two callers from both creating a request for
        // the same id.
        synchronized (inFlight) {
            Observable<T> request = inFlight.get(assetUuid);
            if (request == null) {
                request = fetchFromNetwork(assetUuid, options);
                inFlight.put(assetUuid, request);
            }
            return request;
        }
    }

    @Nullable
    private T readCache(String assetUuid, FetchOptions options) {
        T cacheResult = cache.fresh(assetUuid, options);
        if (cacheResult == null) {
            cacheResult = cache.stale(assetUuid, options);
            if (cacheResult != null) {
                // A refresh starts only on a stale hit. A fresh hit returns without touching the
                // network, and a full miss is left to the caller's request.
                refreshStale(assetUuid, options);
            }
        }
        return cacheResult;
    }

    private void refreshStale(String assetUuid, FetchOptions options) {
        getOrCreateRequest(assetUuid, options).subscribeOn(Schedulers.io()).subscribe(result -> cacheRefreshedResult(assetUuid, result), errorHandler);
    }

    void cacheRefreshedResult(String assetUuid, T result) {
        cache.put(assetUuid, result);
    }

    private Observable<T> fetchFromNetwork(String assetUuid, FetchOptions options) {
        // single() makes the upstream emit exactly one item or fail. share() lets every subscriber
        // of the stored observable use one upstream subscription, which starts when the first one
        // subscribes.
        return dataFetcher.fetch(assetUuid, options).single().
                doOnNext(result -> cacheFetchedResult(assetUuid, result)).doOnCompleted(() -> removeInFlight(assetUuid)).
                doOnError(throwable -> removeInFlightOnError(assetUuid, throwable)).share();
    }

    void cacheFetchedResult(String assetUuid, T result) {
        cache.put(assetUuid, result);
    }

    void removeInFlight(String assetUuid) {
        inFlight.remove(assetUuid);
    }

    void removeInFlightOnError(String assetUuid, Throwable throwable) {
        inFlight.remove(assetUuid);
    }

    /**
     * Used by the one-argument constructor. Both lookups miss and put discards results, so every
     * fetch goes through the in-flight map to the data fetcher.
     */
    private static class NoCache<T> implements Cache<T> {
        @Override
        public T fresh(String assetUuid, FetchOptions options) {
            return null;
        }

        @Override
        public T stale(String assetUuid, FetchOptions options) {
            return null;
        }

        @Override
        public void put(String assetUuid, T result) {
            // Do nothing.
        }
    }
}
