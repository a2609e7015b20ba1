/*
 * Decorates another MediaContentIdentifier: resolve is handed to the inner identifier, failures go
 * through untouched, and a successful result is wrapped in SimulcastMediaContentConnections built
 * with the injected audio simulcast creator. The decorator takes the inner identifier's string as
 * its own.
 */
package uk.co.quarator.smpan.media.model

import uk.co.quarator.smpan.audiosimulcast.mediation.AudioSimulcastMediaContentIdentifierCreator
import uk.co.quarator.smpan.media.errors.SMPError
import uk.co.quarator.smpan.media.resolution.ContentConnections
import uk.co.quarator.smpan.media.resolution.MediaResolutionCallback

internal class MediaContentIdentifierResolver(injector: AudioSimulcastMediaContentIdentifierCreator, private val mediaContentIdentifier: MediaContentIdentifier) : MediaContentIdentifier(mediaContentIdentifier.toString()) {
    private val audioSimulcastCreator = injector

    override fun  resolve(wrappedMediaResolutionCallback: MediaResolutionCallback) {
        mediaContentIdentifier.resolve(MediaContentResolver(wrappedMediaResolutionCallback))
    }

    /**
     * Inner class so it can reach the outer creator; a fresh instance per resolve call keeps each
     * caller's callback separate.
     */
    inner class MediaContentResolver(private val wrappedMediaResolutionCallback: MediaResolutionCallback) : MediaResolutionCallback {
        override fun mediaResolutionFailure(error: SMPError) {
            wrappedMediaResolutionCallback.mediaResolutionFailure(error)
        }

        override fun mediaResolutionSuccessful(wrappedContentConnections: ContentConnections) {
            wrappedMediaResolutionCallback.mediaResolutionSuccessful(SimulcastMediaContentConnections(audioSimulcastCreator, wrappedContentConnections))
        }
    }
}
