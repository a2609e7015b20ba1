/*
 * Decorates another ContentConnections so that every connection it hands out, from a first request
 * or after failover, has its decoder replaced through the injector's replaceDecoderFor before the
 * caller sees it. Failover errors pass through unchanged.
 */
package uk.co.quarator.smpan.media.model

import uk.co.quarator.smpan.ResolvedContentConnection
import uk.co.quarator.smpan.audiosimulcast.mediation.AudioSimulcastMediaContentIdentifierCreator
import uk.co.quarator.smpan.media.errors.SMPError
import uk.co.quarator.smpan.media.resolution.ContentConnections

class SimulcastMediaContentConnections(private val injector: AudioSimulcastMediaContentIdentifierCreator,
                                       private val wrappedContentConnections: ContentConnections) : ContentConnections {

    /**
     * The caller's callback is wrapped rather than passed on, so a successful failover also gets
     * the decoder swap.
     */
    override fun failover(failoverCause: Throwable, wrappedFailoverCallback: ContentConnections.FailoverCallback) {
        wrappedContentConnections.failover(failoverCause, ContentConnectionFailoverResolver(wrappedFailoverCallback))
    }

    override fun getConnection(connectionCallback: ContentConnections.ConnectionCallback) {
        wrappedContentConnections.getConnection({ connection ->
            resolveWithReplacedDecoder(connectionCallback, this, connection)
        })
    }

    /**
     * Declared inner so that success can reach the outer instance's injector.
     */
    inner class ContentConnectionFailoverResolver(private val wrappedFailoverCallback: ContentConnections.FailoverCallback) :
            ContentConnections.FailoverCallback {

        override fun failure(failoverError: SMPError) {
            wrappedFailoverCallback.failure(failoverError)
        }

        override fun success(activeConnection: ResolvedContentConnection) {
            wrappedFailoverCallback.success(injector.replaceDecoderFor(activeConnection))
        }
    }

    /**
     * Takes the outer instance as connections and uses its injector, which is the same object
     * getConnection's own instance holds.
     */
    private fun resolveWithReplacedDecoder(connectionCallback: ContentConnections.ConnectionCallback,
                                           connections: SimulcastMediaContentConnections,
                                           connection: ResolvedContentConnection) {

        connectionCallback.connectionResolved(connections.injector.replaceDecoderFor(connection))
    }
}
