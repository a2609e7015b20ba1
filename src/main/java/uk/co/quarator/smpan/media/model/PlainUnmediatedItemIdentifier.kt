/*
 * Identifier that resolves to one fixed, already-resolved connection. Resolution succeeds
 * immediately with a ContentConnections that returns that same connection on every request and has
 * no alternative to fail over to.
 */
package uk.co.quarator.smpan.media.model

import uk.co.quarator.smpan.ResolvedContentConnection
import uk.co.quarator.smpan.media.errors.AvailableCDNsExhausted
import uk.co.quarator.smpan.media.resolution.ContentConnections
import uk.co.quarator.smpan.media.resolution.MediaResolutionCallback

internal class PlainUnmediatedItemIdentifier(mediaContentIdentifier: MediaContentProgressiveUrl, private val resolvedContentConnection: ResolvedContentConnection) : MediaContentIdentifier(mediaContentIdentifier.toString()) {
    /**
     * A null callback means nothing is reported; each call still builds a new connections object
     * around the same resolved connection.
     */
    override fun resolve(mediaResolutionCallback: MediaResolutionCallback?) {
        val contentConnections = object : ContentConnections {
            // No other connection exists, so every failover ends at once as AvailableCDNsExhausted
            // (code 5000) wrapping the given cause.
            override fun failover(failoverCause: Throwable, failoverCallback: ContentConnections.FailoverCallback) {
                failoverCallback.failure(AvailableCDNsExhausted(failoverCause))
            }

            override fun getConnection(connectionCallback: ContentConnections.ConnectionCallback?) {
                connectionCallback?.connectionResolved(resolvedContentConnection)
            }
        }
        mediaResolutionCallback?.mediaResolutionSuccessful(contentConnections)
    }
}
