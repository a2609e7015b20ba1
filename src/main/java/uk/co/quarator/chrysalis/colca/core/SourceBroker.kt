/*
 * Reads a body from the source and turns it into T with the deserialiser. Each fetched item is
 * also republished to everyone listening.
 */
package uk.co.quarator.chrysalis.colca.core

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class SourceBroker<K : Any, O : Repository.Options, T>(
    private val source: Repository.Source<K, O>,
    private val deserialiser: Repository.Deserialiser<T>
) : Broker<K, O, T> {

    private val subject: PublishSubject<T> = PublishSubject.create()

    private fun fetchAndDeserialise(key: K, options: O): T =
        deserialiser.extract(
            source.body(
                key,
                options
            )
        )


    /**
     * Work is deferred until subscription and repeats for each subscriber. Errors from the source
     * or deserialiser arrive as onError and publish nothing.
     */
    override fun fetch(key: K, options: O): Observable<T> =
        Observable.fromCallable {
            fetchAndDeserialise(key, options)
        }
            .doOnNext { synchronized(subject) { subject.onNext(it) } }


    override fun getCacheOptions(options: O): Repository.Cache.Options {
        return source.getCacheOptions(options)
    }

    /**
     * A PublishSubject replays nothing, so listeners get only items fetched after they subscribe.
     */
    override fun listen(): Observable<T> =
        subject

}
