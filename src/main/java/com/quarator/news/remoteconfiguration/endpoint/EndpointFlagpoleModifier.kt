/*
 * Turns a stream of endpoint flagpole states into fetch options for a repository fetch. An
 * unusable endpoint fails the stream, a marked-down endpoint forces data from the cache, and an
 * available endpoint passes the options through unchanged.
 */
package com.quarator.news.remoteconfiguration.endpoint

import com.quarator.news.remoteconfiguration.endpoint.EndpointFlagpoleModifier.Flagpole.STATE_CANNOT_INTERACT
import com.quarator.news.remoteconfiguration.endpoint.EndpointFlagpoleModifier.Flagpole.STATE_MARKED_DOWN
import com.quarator.news.remoteconfiguration.endpoint.EndpointFlagpoleModifier.Flagpole.STATE_UNDEFINED
import io.reactivex.Observable
import uk.co.quarator.colca.Repository
import uk.co.quarator.colca.source.okhttp.FetchOptions

class EndpointFlagpoleModifier(private val flagpoleObservable: Observable<Flagpole>, private val endpointId: String) : Repository.OptionModifier<FetchOptions> {

    enum class Flagpole(val message: String) {
        STATE_AVAILABLE("Endpoint is running normally"),
        STATE_MARKED_DOWN("Endpoint is marked as temporarily down"),
        STATE_CANNOT_INTERACT("No interaction is possible with this endpoint"),
        STATE_UNDEFINED("Endpoint is not configured")
    }

    override fun modify(options: FetchOptions): Observable<FetchOptions> {
        // Only the latest state counts, because switchMap drops the inner observable of an earlier
        // state when a new one arrives.
        return flagpoleObservable.switchMap { flagpoleState ->
            when (flagpoleState) {
                // Both a disabled endpoint and an unconfigured endpoint end the stream with an
                // error that names endpointId, so no fetch options are emitted.
                STATE_CANNOT_INTERACT, STATE_UNDEFINED -> return@switchMap Observable.error(RuntimeException(String.format("Endpoint %s is not available", endpointId)))
                // The options are copied through the builder with enableForceServeFromCache set,
                // and the caller's instance is left as it was.
                STATE_MARKED_DOWN -> return@switchMap Observable.just(FetchOptions.Builder.from(options).enableForceServeFromCache().createFetchOptions())
                else -> {}
            }
            Observable.just(options)
        }
    }
}
