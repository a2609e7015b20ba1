/*
 * Reports subtitles as available only when a resolved content URL exists and its subtitle URL is
 * neither null nor empty; a null resolved URL yields false.
 */
package uk.co.quarator.smpan.videosimulcast.decoder

import uk.co.quarator.smpan.DecoderResolvedContentUrl
import uk.co.quarator.smpan.SubtitlesAvailability

class VideoSimulcastSubtitleAvailabilityBuilder(private val resolvedContentUrl: DecoderResolvedContentUrl?) {

    fun build(): SubtitlesAvailability {
        return SubtitlesAvailability().also {
            val subTitleUrl = resolvedContentUrl?.subTitleUrl()
            it.areSubtitlesAvailable = !(subTitleUrl.isNullOrEmpty())
        }
    }
}
