/*
 * Adapts the media selector's two outcomes to a MediaResolutionCallback. A response becomes one
 * MediaSelectorContentConnections over its connections, sharing the failover rule passed in. An
 * error becomes one MediaResolverError. Each outcome calls the resolution callback exactly once,
 * and nothing is kept between calls beyond the constructor's values.
 */
package uk.co.quarator.smpan.media.resolution

import uk.co.quarator.mediaselector.MediaSelectorCallback
import uk.co.quarator.mediaselector.MediaSelectorError
import uk.co.quarator.mediaselector.MediaSelectorResponse
import uk.co.quarator.smpan.FailoverRule
import uk.co.quarator.smpan.ResolvedContentConnection
import uk.co.quarator.smpan.annotation.SMPUnpublished
import uk.co.quarator.smpan.media.errors.MediaResolverError
import uk.co.quarator.smpan.media.model.DashResolvedContentUrl
import uk.co.quarator.smpan.media.model.MediaContentIdentifier
import uk.co.quarator.smpan.media.model.ProgressiveResolvedContentUrl
import uk.co.quarator.smpan.media.model.ResolvedContentSupplier
import uk.co.quarator.smpan.media.model.ResolvedContentUrl
import uk.co.quarator.smpan.media.model.ResolvedTransferFormat

/**
 * Turns the media selector's answer for [identifier] into its content connections (DASH
 * connections as DASH URLs, "plain" ones as progressive downloads), or into the SMP error for the
 * selector's result.
 */
@SMPUnpublished
class SMPMediaSelectorResponseCallback(private val identifier: MediaContentIdentifier,
                                       private val mediaResolutionCallback: MediaResolutionCallback,
                                       private val failoverRule: FailoverRule) : MediaSelectorCallback {

    override fun onMediaItemResponse(response: MediaSelectorResponse) {
        // Order is kept, so the selector's first connection is played first and failovers walk
        // down the rest in the given order.
        val connections = response.connections.map {
            // A missing transport format is handled like any unrecognised one, so it gets the
            // plain ResolvedContentUrl.
            val format = it.transportFormat ?: ""
            // Every URL carries the response-wide captions URL, whatever its format.
            val url = when (format) {
                "dash" -> DashResolvedContentUrl(it.href, response.captionsUrl)
                "plain" -> ProgressiveResolvedContentUrl(it.href, response.captionsUrl)
                else -> ResolvedContentUrl(it.href, response.captionsUrl)
            }
            // A connection without a supplier gets a null supplier, and the transport format
            // string is carried over as the transfer format.
            ResolvedContentConnection(url, it.supplier?.let { supplier -> ResolvedContentSupplier(supplier) }, null, ResolvedTransferFormat(format))
        }
        mediaResolutionCallback.mediaResolutionSuccessful(MediaSelectorContentConnections(connections, failoverRule))
    }

    override fun onError(error: MediaSelectorError) {
        // Four selector errors keep their meaning; every other value is reported as
        // SelectionUnavailable.
        mediaResolutionCallback.mediaResolutionFailure(
            when (error) {
                MediaSelectorError.GEOLOCATION -> MediaResolverError.GeolocationRestrictedError
                MediaSelectorError.UNAUTHORIZED -> MediaResolverError.UnauthorizedError
                MediaSelectorError.TOKEN_EXPIRED -> MediaResolverError.UnauthorizedExpiredTokenError
                MediaSelectorError.TOKEN_INVALID -> MediaResolverError.UnauthorizedInvalidTokenError
                else -> MediaResolverError.SelectionUnavailable
            })
    }

    /**
     * Shows which identifier this callback resolves.
     */
    override fun toString() = "SMPMediaSelectorResponseCallback($identifier)"
}
