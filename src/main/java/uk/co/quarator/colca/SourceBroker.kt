/*
 * Turns a Source and a Deserialiser into a Broker. Each fetch subscription reads the source body
 * for the key and deserialises it. Each extracted value is also pushed to one PublishSubject,
 * which listen returns.
 */
package uk.co.quarator.colca

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

internal class SourceBroker<K, O : Repository.Options, T>(
    private val source: Repository.Source<K, O>,
    extractor: Repository.Deserialiser<T>,
) : Broker<K, O, T> {

    private val deserialiser: Repository.Deserialiser<T> = extractor

    private val subject = PublishSubject.create<T>()

    override fun getCacheOptions(options: O) = source.getCacheOptions(options)

    private fun extract(key: K, options: O): T {
        return source.body(key, options).let { deserialiser.extract(it) }
    }

    override fun fetch(key: K, options: O): Observable<T> {
        // fromCallable delays the read until subscription. Emission to the subject is synchronized
        // because fetches can run on different threads.
        return Observable.fromCallable { extract(key, options) }.doOnNext { synchronized(subject) { subject.onNext(it!!) } }
    }

    override fun listen(): Observable<T> {
        return subject
    }
}
