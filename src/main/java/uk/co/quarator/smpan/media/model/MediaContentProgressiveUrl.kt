/*
 * Identifier for a plain progressive URL: resolve does no lookup and reports success immediately
 * on the caller's thread, with one connection tagged "plain" built from this identifier's string
 * and the optional subtitle URL.
 */
package uk.co.quarator.smpan.media.model

import uk.co.quarator.smpan.ResolvedContentConnection
import uk.co.quarator.smpan.media.resolution.MediaResolutionCallback
import uk.co.quarator.smpan.media.resolution.UnmediatedContentConnections

class MediaContentProgressiveUrl(contentUrl: String?, private val subtitleUrl: String?) : MediaContentIdentifier(contentUrl) {
    public override fun resolve(mediaResolutionCallback: MediaResolutionCallback) {
        val connection = ResolvedContentConnection(
                ProgressiveResolvedContentUrl(this.toString(), subtitleUrl),null, null, ResolvedTransferFormat("plain")
        )
        mediaResolutionCallback.mediaResolutionSuccessful(UnmediatedContentConnections(connection))
    }
}
