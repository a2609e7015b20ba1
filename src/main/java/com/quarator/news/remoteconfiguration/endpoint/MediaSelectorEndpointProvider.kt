/*
 * Resolves the media selector URI, insecure or secure, from remote configuration. Each call
 * fetches the endpoint's status. Only STATE_AVAILABLE leads on to fetching the endpoint config,
 * whose uri is emitted, and any other state becomes an EndpointUnavailableException. Errors are
 * never passed downstream: onErrorReturn swaps them for a fixed message string, emits it in place
 * of a URI, then completes.
 */
package com.quarator.news.remoteconfiguration.endpoint

import com.quarator.news.remoteconfiguration.endpoint.EndpointFlagpoleModifier.Flagpole.STATE_AVAILABLE
import com.quarator.news.remoteconfiguration.endpoint.EndpointFlagpoleModifier.Flagpole.STATE_CANNOT_INTERACT
import com.quarator.news.remoteconfiguration.endpoint.EndpointFlagpoleModifier.Flagpole.STATE_MARKED_DOWN
import com.quarator.news.remoteconfiguration.model.EndPointType.MEDIA_SELECTOR_INSECURE
import com.quarator.news.remoteconfiguration.model.EndPointType.MEDIA_SELECTOR_SECURE
import com.quarator.news.remoteconfiguration.usecase.RemoteConfigUseCases
import io.reactivex.Observable
import uk.co.quarator.rubik.common.EndpointUnavailableException

class MediaSelectorEndpointProvider(private val remoteConfigUseCases: RemoteConfigUseCases) {

    companion object

    /**
     * Retrieves the insecure version of the media selector endpoint when available.
     *
     * @return an [Observable] that retrieves the insecure media selector's URI.
     */
    fun insecureMediaSelector(): Observable<String> {
        return remoteConfigUseCases.fetchEndpointStatus(MEDIA_SELECTOR_INSECURE)
            .flatMap { flagpole ->
                if (flagpole.message == STATE_AVAILABLE.message)
                    // Once the endpoint is available, the status is fetched a second time, and
                    // each of its emissions is flat-mapped to the endpoint config fetch.
                    remoteConfigUseCases.fetchEndpointStatus(MEDIA_SELECTOR_INSECURE).flatMap {
                        remoteConfigUseCases.fetchEndpointConfigByType(MEDIA_SELECTOR_INSECURE)
                    }
                else
                    Observable.error(EndpointUnavailableException(flagpole.message))
            }
            .map { it.uri }
            .onErrorReturn(insecureErrorMapper)
    }

    /**
     * Retrieves the secure version of the media selector endpoint when available.
     *
     * @return an [Observable] that retrieves the secure media selector's URI.
     */
    fun secureMediaSelector(): Observable<String> {
        // States are compared by message text, so the exception message carries the state on to
        // secureErrorMapper.
        return remoteConfigUseCases.fetchEndpointStatus(MEDIA_SELECTOR_SECURE)
            .flatMap { flagpole ->
                if (flagpole.message == STATE_AVAILABLE.message)
                    remoteConfigUseCases.fetchEndpointStatus(MEDIA_SELECTOR_SECURE).flatMap {
                        remoteConfigUseCases.fetchEndpointConfigByType(MEDIA_SELECTOR_SECURE)
                    }
                else
                    Observable.error(EndpointUnavailableException(flagpole.message))
            }
            .map { it.uri }
            .onErrorReturn(secureErrorMapper)
    }

    /**
     * Maps a failure to the string emitted instead of a URI. An EndpointUnavailableException
     * carrying the STATE_CANNOT_INTERACT or STATE_MARKED_DOWN message gives EndpointUnavailable,
     * while STATE_UNDEFINED and any other error give the generic insecure message.
     */
    private val insecureErrorMapper = { e: Throwable ->
        var retVal = "Error fetching insecure media selector endpoint"
        if (e is EndpointUnavailableException && (e.message == STATE_CANNOT_INTERACT.message || e.message == STATE_MARKED_DOWN.message)) {
            retVal = "EndpointUnavailable"
        }
        retVal
    }

    /**
     * Follows the same rule as insecureErrorMapper and differs only in the generic secure message.
     */
    private val secureErrorMapper = { e: Throwable ->
        var retVal = "Error fetching secure media selector endpoint"
        if (e is EndpointUnavailableException && (e.message == EndpointFlagpoleModifier.Flagpole.STATE_CANNOT_INTERACT.message || e.message == EndpointFlagpoleModifier.Flagpole.STATE_MARKED_DOWN.message)) {
            retVal = "EndpointUnavailable"
        }
        retVal
    }

}
