/*
 * Identifier for a direct DASH URL: resolve does no lookup and reports success at once on the
 * caller's thread, with one connection tagged "dash" built from this identifier's string and the
 * optional subtitle URL.
 */
package uk.co.quarator.smpan.media.model

import uk.co.quarator.smpan.ResolvedContentConnection
import uk.co.quarator.smpan.media.resolution.MediaResolutionCallback
import uk.co.quarator.smpan.media.resolution.UnmediatedContentConnections

class MediaContentDashUrl(url: String?, private val subtitleUrl: String?) : MediaContentIdentifier(url) {
    public override fun resolve(mediaResolutionCallback: MediaResolutionCallback) {
        mediaResolutionCallback.mediaResolutionSuccessful(
                UnmediatedContentConnections(ResolvedContentConnection(
                        DashResolvedContentUrl(toString(), subtitleUrl),null, null, ResolvedTransferFormat("dash"))
                ))
    }
}
