package uk.co.quarator.smpan.media.resolution

import uk.co.quarator.smpan.ResolvedContentConnection
import uk.co.quarator.smpan.media.errors.AvailableCDNsExhausted

/**
 * The one connection of content that needs no media selector: every failover ends in
 * AvailableCDNsExhausted.
 */
class UnmediatedContentConnections(private val connection: ResolvedContentConnection) : ContentConnections {
    override fun getConnection(connectionCallback: ContentConnections.ConnectionCallback) {
        connectionCallback.connectionResolved(connection)
    }

    override fun failover(failoverCause: Throwable, failoverCallback: ContentConnections.FailoverCallback) {
        failoverCallback.failure(AvailableCDNsExhausted(failoverCause))
    }
}
