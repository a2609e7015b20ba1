/*
 * Wraps another ContentConnections so that every connection it hands out has its decoder swapped
 * by the injector's replaceDecoderFor before it reaches the caller. This covers both the first
 * getConnection and each successful failover. Failover failures pass through unchanged.
 */
package uk.co.quarator.smpan

import uk.co.quarator.smpan.media.errors.SMPError
import uk.co.quarator.smpan.media.resolution.ContentConnections
import uk.co.quarator.smpan.media.resolution.ContentConnections.FailoverCallback

class AODMediaContentConnections(private val injector: AODMediaContentIdentifierCreator,
                                 private val wrappedContentConnections: ContentConnections): ContentConnections {
    override fun failover(failoverCause: Throwable, wrappedFailoverCallback: FailoverCallback) {
        wrappedContentConnections.failover(failoverCause, ContentConnectionFailoverResolver(wrappedFailoverCallback))
    }

    /**
     * Declared inner so that success can reach the outer injector; it wraps the caller's callback
     * for a single failover.
     */
    inner class ContentConnectionFailoverResolver(private val wrappedFailoverCallback: FailoverCallback): FailoverCallback {
        override fun failure(failoverError: SMPError) {
            wrappedFailoverCallback.failure(failoverError)
        }

        override fun success(activeConnection: ResolvedContentConnection) {
            wrappedFailoverCallback.success(injector.replaceDecoderFor(activeConnection))
        }
    }

    override fun getConnection(connectionCallback: ContentConnections.ConnectionCallback) {
        // The caller's callback is adapted with a lambda so the wrapped result is rewritten before
        // the caller sees it.
        wrappedContentConnections.getConnection { wrappedResolvedContentConnection ->
            notifyResolvedConnection(connectionCallback, wrappedResolvedContentConnection)
        }
    }

    private fun notifyResolvedConnection(connectionCallback: ContentConnections.ConnectionCallback, resolvedContentConnection: ResolvedContentConnection) {
        connectionCallback.connectionResolved(injector.replaceDecoderFor(resolvedContentConnection))
    }
}
