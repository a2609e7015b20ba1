/*
 * Decorates another MediaContentIdentifier: resolve is passed straight to the inner identifier,
 * failures go through untouched, and a successful result is wrapped in AODMediaContentConnections
 * built with the injected creator. The decorator takes the inner identifier's string as its own,
 * so both print the same.
 */
package uk.co.quarator.smpan.media.model

import uk.co.quarator.smpan.AODMediaContentConnections
import uk.co.quarator.smpan.AODMediaContentIdentifierCreator
import uk.co.quarator.smpan.media.errors.SMPError
import uk.co.quarator.smpan.media.resolution.ContentConnections
import uk.co.quarator.smpan.media.resolution.MediaResolutionCallback

class AODMediaContentIdentifierResolver(injector: AODMediaContentIdentifierCreator, private val mediaContentIdentifier: MediaContentIdentifier) : MediaContentIdentifier(mediaContentIdentifier.toString()) {
    private val aodContentIdentifierCreator = injector

    override fun  resolve(wrappedMediaResolutionCallback: MediaResolutionCallback) {
        mediaContentIdentifier.resolve(AODMediaContentResolver(wrappedMediaResolutionCallback))
    }

    /**
     * Inner class so it can reach the outer creator; each resolve call builds a fresh one bound to
     * that call's callback, so concurrent resolutions do not share callbacks.
     */
    inner class AODMediaContentResolver(private val wrappedMediaResolutionCallback: MediaResolutionCallback) : MediaResolutionCallback {
        override fun mediaResolutionFailure(error: SMPError) {
            wrappedMediaResolutionCallback.mediaResolutionFailure(error)
        }

        override fun mediaResolutionSuccessful(wrappedContentConnections: ContentConnections) {
            wrappedMediaResolutionCallback.mediaResolutionSuccessful(AODMediaContentConnections(aodContentIdentifierCreator,wrappedContentConnections))
        }
    }
}
