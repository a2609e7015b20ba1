/*
 * Broker that refuses all work. fetch and listen each return an Observable that errors at once
 * with an UnsupportedOperationException carrying the constructor's message. getCacheOptions
 * reports zero fresh and zero stale lifetime whatever options it is given.
 */
package bbc.mobile.news.v3.common.fetchers;

import io.reactivex.Observable;

import uk.co.quarator.colca.Broker;
import uk.co.quarator.colca.Repository;

public class UnsupportedOperationBroker<K, O extends Repository.Options, T> implements Broker<K, O, T> {
    private final String message;

    public UnsupportedOperationBroker(String message) {
        this.message = message;
    }

    @Override
    public Observable<T> fetch(final K key, final O options) {
        // The key and options are ignored, and the error is delivered to the subscriber rather
        // than thrown from this call.
        return Observable.error(new UnsupportedOperationException(message));
    }

    @Override
    public Repository.Cache.Options getCacheOptions(final O options) {
        // A new options object is made on each call, and both lifetimes are 0 ms.
        return new Repository.Cache.Options() {
            @Override
            public long getFreshLifetimeMs() {
                return 0;
            }

            @Override
            public long getStaleLifetimeMs() {
                return 0;
            }
        };
    }

    @Override
    public Observable<T> listen() {
        return Observable.error(new UnsupportedOperationException(message));
    }
}
