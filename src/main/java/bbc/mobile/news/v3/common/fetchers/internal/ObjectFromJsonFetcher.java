/*
 * Turns a raw body into a T. fetch defers work into a callable that asks the BodySource for the
 * asset's body and passes it to the Extractor as a String or a Reader, according to the source's
 * declared type. Each successful result is also pushed to a PublishSubject, so listen()
 * subscribers see every object fetched after they subscribe, and nothing earlier. The work runs
 * once per subscription to the returned Observable.
 */
package bbc.mobile.news.v3.common.fetchers.internal;

import bbc.mobile.news.v3.common.fetchers.internal.extractor.Extractor;
import bbc.mobile.news.v3.common.fetchers.internal.source.BodySource;

import java.io.Reader;

import rx.Observable;
import rx.subjects.PublishSubject;

public class ObjectFromJsonFetcher<T> implements Fetcher<T> {
    private final BodySource source;
    private final Extractor<T> extractor;
    private final PublishSubject<T> subject = PublishSubject.create();

    public ObjectFromJsonFetcher(BodySource source, Extractor<T> extractor) {
        this.source = source;
        this.extractor = extractor;
    }

    @Override
    public Observable<T> fetch(String assetUuid, FetchOptions options) {
        // fromCallable turns any thrown exception into onError. Only values reach the subject, so
        // a failed fetch does not end listen() streams.
        return Observable.fromCallable(() -> extract(assetUuid, options)).doOnNext(subject::onNext);
    }

    T extract(String assetUuid, FetchOptions options) throws Exception {
        return extractObject(assetUuid, options);
    }

    @Override
    public Observable<T> listen() {
        return subject;
    }

    @SuppressWarnings("unchecked")
    private T extractObject(String assetUuid, FetchOptions options) throws Exception {
        final T result;
        if (source.getType() == String.class) {
            result = extractor.extractFromString((String) source.body(assetUuid, options));
        } else if (source.getType() == Reader.class) {
            result = extractor.extractFromReader((Reader) source.body(assetUuid, options));
        } else {
            // Any other body type fails the fetch with this error instead of attempting a
            // conversion.
            throw new RuntimeException("Unsupported content source: " + source.getType());
        }
        return result;
    }
}
