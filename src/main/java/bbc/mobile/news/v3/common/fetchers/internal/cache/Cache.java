package bbc.mobile.news.v3.common.fetchers.internal.cache;

import bbc.mobile.news.v3.common.fetchers.internal.FetchOptions;

/**
 * A Cache has the following responsibilities:
 * <p>
 * - Presenting data that is sufficiently fresh
 * - Putting updated data in to the Cache
 * <p>
 * Depending on the data source, there may be several caches in play.
 */
public interface Cache<T> {

    /**
     * Retrieve data that is seen as fresh, given the fetch options
     *
     * @param uri          The URI associated with the data to be fetched
     * @param fetchOptions The options that may identify freshness
     * @return a cached object if considered fresh, or null if not
     */
    T fresh(String uri, FetchOptions fetchOptions);

    /**
     * Retrieve data that is seen as stale, given the fetch options. Typically
     * usage would be to obtain a stale result if necessary to present a result
     * immediately. A background fetch would generally retrieve a fresh result.
     *
     * @param uri          The URI associated with the data to be fetched
     * @param fetchOptions The options that may identify freshness
     * @return a cached object if considered stale, or null if nothing is available
     */
    T stale(String uri, FetchOptions fetchOptions);

    /**
     * Place the given data in to this Cache.
     *
     * @param data The object to be place in to the Cache.
     */
    void put(String uri, T data);
}
