package bbc.mobile.news.v3.common.fetchers.internal;

import rx.Observable;

/**
 * Fetcher fetches some data of type T asynchronously
 * @param <T> type of data
 */
public interface Fetcher<T> {

    /**
     * Asynchronously fetch some data.
     * @param assetUuid ID of the data.
     * @return asynchronous data
     */
    Observable<T> fetch(String assetUuid, FetchOptions options);

    /**
     * In ObjectFromJsonFetcher this is a PublishSubject, so late subscribers miss earlier values.
     */
    Observable<T> listen();
}
