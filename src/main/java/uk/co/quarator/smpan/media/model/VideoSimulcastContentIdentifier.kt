/*
 * Wraps a base MediaContentIdentifier under the same string form and delegates resolve to it.
 * Successful connections are wrapped in VideoSimulcastContentConnections with decoderFactory, so
 * each handed-out connection gets a new decoder, and failures pass straight through.
 */
package uk.co.quarator.smpan.media.model

import uk.co.quarator.smpan.DecoderFactory
import uk.co.quarator.smpan.media.errors.SMPError
import uk.co.quarator.smpan.media.resolution.ContentConnections
import uk.co.quarator.smpan.media.resolution.MediaResolutionCallback

class VideoSimulcastContentIdentifier(val baseIdentifier: MediaContentIdentifier, internal val decoderFactory: DecoderFactory) :
        MediaContentIdentifier(baseIdentifier.toString()) {

    override fun resolve(mediaResolutionCallback: MediaResolutionCallback) {
        // Each resolve call makes a new anonymous callback that captures that call's
        // mediaResolutionCallback.
        baseIdentifier.resolve(object : MediaResolutionCallback {

            override fun mediaResolutionFailure(error: SMPError) {
                mediaResolutionCallback.mediaResolutionFailure(error)
            }

            override fun mediaResolutionSuccessful(contentConnections: ContentConnections) {
                mediaResolutionCallback.mediaResolutionSuccessful(VideoSimulcastContentConnections(contentConnections, decoderFactory))
            }
        })
    }
}
