package bbc.mobile.news.v3.common.fetchers;

import io.reactivex.Observable;

import uk.co.quarator.colca.source.okhttp.FetchOptions;

/**
 * Fetches a model of type T for a key of type K with the given fetch options; listen() emits the
 * models that later fetches load.
 */
public interface Fetcher<K, T> {

    Observable<T> fetch(K key, FetchOptions options);

    Observable<T> listen();
}
