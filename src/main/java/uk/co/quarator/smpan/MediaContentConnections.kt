/*
 * Wraps a ContentConnections source so that each connection it resolves, first or after a
 * failover, goes through replaceDecoderFor before reaching the caller, carrying a new decoder
 * chosen by its transfer format.
 */
package uk.co.quarator.smpan

import uk.co.quarator.smpan.annotation.SMPUnpublished
import uk.co.quarator.smpan.media.errors.SMPError
import uk.co.quarator.smpan.media.resolution.ContentConnections

/**
 * The wrapped connections, each handed out (first, and after each failover) with a new decoder.
 */
@SMPUnpublished
class MediaContentConnections(private val injector: MediaContentIdentifierCreator,
                              private val wrappedContentConnections: ContentConnections) : ContentConnections {

    override fun getConnection(connectionCallback: ContentConnections.ConnectionCallback) {
        // The caller receives a new connection object; the one from the wrapped source is not
        // changed.
        wrappedContentConnections.getConnection { connectionCallback.connectionResolved(injector.replaceDecoderFor(it)) }
    }

    override fun failover(failoverCause: Throwable, failoverCallback: ContentConnections.FailoverCallback) {
        wrappedContentConnections.failover(failoverCause, object : ContentConnections.FailoverCallback {
            override fun success(activeConnection: ResolvedContentConnection) {
                failoverCallback.success(injector.replaceDecoderFor(activeConnection))
            }

            // A failed failover has no connection to give a decoder, so the error goes straight to
            // the caller.
            override fun failure(failoverError: SMPError) {
                failoverCallback.failure(failoverError)
            }
        })
    }
}
