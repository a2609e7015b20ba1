/*
 * Decorates another ContentConnections so that each connection it passes on, from getConnection or
 * a successful failover, is a new ResolvedContentConnection. It keeps the same URL, content
 * supplier and transfer format but carries a decoder freshly created by decoderFactory. Each
 * result makes its own createDecoder call, so two connections never get the same decoder instance
 * from here. Failover errors go to the caller unchanged.
 */
package uk.co.quarator.smpan.media.model

import uk.co.quarator.smpan.DecoderFactory
import uk.co.quarator.smpan.ResolvedContentConnection
import uk.co.quarator.smpan.media.errors.SMPError
import uk.co.quarator.smpan.media.resolution.ContentConnections

internal class VideoSimulcastContentConnections(private val wrappedContentConnections: ContentConnections,
                                                private val decoderFactory: DecoderFactory) : ContentConnections {

    override fun failover(failoverCause: Throwable, failoverCallback: ContentConnections.FailoverCallback) {

        wrappedContentConnections.failover(failoverCause, object : ContentConnections.FailoverCallback {
            override fun failure(failoverError: SMPError) {
                failoverCallback.failure(failoverError)
            }

            // The connection is rebuilt rather than passed on because only the decoder changes,
            // and the other three fields are copied across in the same constructor order.
            override fun success(activeConnection: ResolvedContentConnection) {
                val connection = ResolvedContentConnection(
                        activeConnection.resolvedContentUrl,
                        activeConnection.contentSupplier,
                        decoderFactory.createDecoder(),
                        activeConnection.transferFormat)
                failoverCallback.success(connection)
            }

        })
    }

    override fun getConnection(connectionCallback: ContentConnections.ConnectionCallback) {
        wrappedContentConnections.getConnection( { connection ->
            notifyConnectionWithDecoder(connectionCallback, this, connection)
        })
    }

    companion object {

        /**
         * This lives in the companion object, which has no enclosing instance. The caller
         * therefore passes this in as simulcastContentResolver so the function can reach its
         * private decoderFactory.
         */
        private fun notifyConnectionWithDecoder(connectionCallback: ContentConnections.ConnectionCallback,
                                                simulcastContentResolver: VideoSimulcastContentConnections,
                                                contentConnection: ResolvedContentConnection) {
            connectionCallback.connectionResolved(ResolvedContentConnection(
                    contentConnection.resolvedContentUrl,
                    contentConnection.contentSupplier,
                    simulcastContentResolver.decoderFactory.createDecoder(),
                    contentConnection.transferFormat))
        }
    }
}
