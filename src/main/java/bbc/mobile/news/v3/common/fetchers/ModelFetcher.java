package bbc.mobile.news.v3.common.fetchers;

import io.reactivex.Observable;

/**
 * Fetches a model of type T that needs no key: fetch() loads it, listen() emits every model that
 * later fetches load.
 */
public interface ModelFetcher<T> {

    Observable<T> fetch();

    Observable<T> listen();
}
