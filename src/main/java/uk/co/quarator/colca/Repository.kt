package uk.co.quarator.colca

import io.reactivex.Observable
import java.io.Reader

// O is 'options', T is 'object type'

/**
 * This class is the main part of the colca library. It should provide the interface through which
 * a piece of data should be fetched. It performs this fetching in an asynchronous manner.
 */
interface Repository<K, O : Repository.Options, T> {

    /**
     * Filters the supplied Options provided to the Repository to determine a final Options object
     * that should be used for the fetching of data.
     */
    fun interface OptionModifier<O : Options> {
        /**
         * Returns an Observable, so more than one options object can be emitted; the repository
         * uses switchMap, so a newer emission abandons the lookup for the previous one.
         */
        fun modify(options: O): Observable<O>
    }

    /**
     * Stores fetched data and returns fresh or stale entries according to the supplied [Options].
     */
    interface Cache<K, T> {

        interface DataSource<K, T> {
            fun get(key: K): T?
            fun put(key: K, data: T)
        }

        interface Options {
            val staleLifetimeMs: Long
            val freshLifetimeMs: Long
        }

        /**
         * Null means no entry that still counts as fresh. The repository then tries stale() before
         * making a request.
         */
        fun fresh(key: K, options: Options): T?
        fun stale(key: K, options: Options): T?
        fun put(key: K, entry: T)
    }

    /**
     * Extracts an Object T from the stream that is input into this.
     */
    fun interface Deserialiser<out T> {
        fun interface Validator<T> {
            fun isValid(model: T): Boolean
        }

        /**
         * Exceptions thrown here reach fetch subscribers as onError, because SourceBroker calls
         * extract inside Observable.fromCallable.
         */
        @Throws(Exception::class)
        fun extract(reader: Reader): T
    }

    /**
     * Object used to supply user options for a [Repository].
     *
     * For example e-mail address and password could be sent to a Repository in order to get an
     * authenticated result.
     */
    interface Options

    /**
     * Source of input data for a [Repository].
     *
     * The [K] parameter to this class specifies a key used to lookup the data
     */
    interface Source<in K, in O : Options> {
        /**
         * Runs when a fetch is subscribed to, not when fetch is called. Any exception thrown here
         * is delivered as an error rather than being thrown to the caller.
         */
        @Throws(Exception::class)
        fun body(uri: K, options: O) : Reader

        /**
         * Gets the cache options to be used for the given options
         */
        fun getCacheOptions(options: O) :  Cache.Options
    }

    /**
     * Requests the data held by this instance of a [Repository]
     */
    fun fetch(key: K, options: O): Observable<T>

    /**
     * Provides an [Observable] which will send the data object supplied by this instance of [Repository]
     * when it becomes available.
     */
    fun listen(): Observable<T>
}
