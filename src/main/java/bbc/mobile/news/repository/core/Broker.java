/*
 * Fetches items by key and options, and maps options to cache lifetimes.
 */
package bbc.mobile.news.repository.core;

import io.reactivex.Observable;

public interface Broker<K, O, T> {
    Observable<T> fetch(K key, O options);

    Observable<T> results();

    Repository.Cache.Options optionsFor(O options);
}
