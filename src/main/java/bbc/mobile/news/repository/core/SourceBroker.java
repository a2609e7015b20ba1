/*
 * Adapts a Source and Deserialiser into a Broker. fetch wraps loading and deserialising in an
 * Observable and hands each resulting item to one subject, which results() exposes to every
 * listener across all keys.
 */
package bbc.mobile.news.repository.core;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.io.Reader;

class SourceBroker<K, O, T> implements Broker<K, O, T> {

    private final Repository.Source<K, O> source;
    private final Repository.Deserialiser<T> deserialiser;
    private final PublishSubject<T> subject = PublishSubject.b();

    SourceBroker(Repository.Source<K, O> source, Repository.Deserialiser<T> deserialiser) {
        this.source = source;
        this.deserialiser = deserialiser;
    }

    @Override
    public Observable<T> fetch(K key, O options) {
        return Observable
                .c(() -> loadAndDeserialise(key, options))
                .b(item -> {
                    // Locked because fetches running on different threads may push into the same
                    // subject.
                    synchronized (subject) {
                        subject.a_(item);
                    }
                });
    }

    @Override
    public Observable<T> results() {
        return subject;
    }

    @Override
    public Repository.Cache.Options optionsFor(O options) {
        return source.optionsFor(options);
    }

    private T loadAndDeserialise(K key, O options) throws Exception {
        // The source's subtype picks both the cast and the deserialiser method; a source
        // implementing neither StringSource nor ReaderSource fails with a RuntimeException.
        if (source instanceof Repository.StringSource) {
            String contentJson = (String) source.load(key, options);
            return deserialiser.deserialiseString(contentJson);
        } else if (source instanceof Repository.ReaderSource) {
            Reader contentReader = (Reader) source.load(key, options);
            return deserialiser.deserialiseReader(contentReader);
        } else {
            throw new RuntimeException("Unsupported content source: " + source.getClass());
        }
    }
}
