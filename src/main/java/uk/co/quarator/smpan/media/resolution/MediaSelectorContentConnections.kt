package uk.co.quarator.smpan.media.resolution

import uk.co.quarator.smpan.FailoverRule
import uk.co.quarator.smpan.ResolvedContentConnection
import uk.co.quarator.smpan.media.errors.AvailableCDNsExhausted

/**
 * The connections the media selector listed, best first. A failover moves to the next one when
 * the failover rule allows; past the last, the CDNs are exhausted.
 */
class MediaSelectorContentConnections(private val connections: List<ResolvedContentConnection>,
                                      private val failoverRule: FailoverRule) : ContentConnections {
    private var current = 0

    override fun getConnection(connectionCallback: ContentConnections.ConnectionCallback) {
        connectionCallback.connectionResolved(connections[current])
    }

    override fun failover(failoverCause: Throwable, failoverCallback: ContentConnections.FailoverCallback) {
        failoverRule.checkFailoverConditions(object : FailoverRule.AttemptFailoverCallback {
            override fun failoverNow() {
                if (current + 1 < connections.size) {
                    current++
                    failoverCallback.success(connections[current])
                } else {
                    failoverCallback.failure(AvailableCDNsExhausted(failoverCause))
                }
            }
        })
    }
}
