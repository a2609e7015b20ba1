/*
 * Wraps another MediaContentIdentifier, keeps its string form, and delegates resolve to it. A
 * successful result is handed on as MediaContentConnections built from the injector and the
 * wrapped connections. Failures pass through as they are.
 */
package uk.co.quarator.smpan.media.model

import uk.co.quarator.smpan.MediaContentConnections
import uk.co.quarator.smpan.MediaContentIdentifierCreator
import uk.co.quarator.smpan.annotation.SMPUnpublished
import uk.co.quarator.smpan.media.errors.SMPError
import uk.co.quarator.smpan.media.resolution.ContentConnections
import uk.co.quarator.smpan.media.resolution.MediaResolutionCallback

@SMPUnpublished
class VODMediaContentIdentifierResolver(private val injector: MediaContentIdentifierCreator,
                                        private val mediaContentIdentifier: MediaContentIdentifier)
    : MediaContentIdentifier(mediaContentIdentifier.toString()) {

    override fun resolve(wrappedMediaResolutionCallback: MediaResolutionCallback) {
        mediaContentIdentifier.resolve(VODMediaContentResolver(wrappedMediaResolutionCallback))
    }

    /**
     * Inner so that mediaResolutionSuccessful can use the outer injector, with one instance made
     * per resolve call.
     */
    inner class VODMediaContentResolver(private val wrappedMediaResolutionCallback: MediaResolutionCallback) : MediaResolutionCallback {
        override fun mediaResolutionFailure(error: SMPError) {
            wrappedMediaResolutionCallback.mediaResolutionFailure(error)
        }

        /**
         * The wrapped connections never reach the caller directly, only inside
         * MediaContentConnections.
         */
        override fun mediaResolutionSuccessful(wrappedContentConnections: ContentConnections) {
            wrappedMediaResolutionCallback.mediaResolutionSuccessful(MediaContentConnections(injector, wrappedContentConnections))
        }
    }
}
