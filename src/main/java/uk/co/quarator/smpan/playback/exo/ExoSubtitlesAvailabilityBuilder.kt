/*
 * Reports subtitles as available only when track renderers were supplied and they report
 * subtitles, so null renderers mean unavailable.
 */
package uk.co.quarator.smpan.playback.exo

import uk.co.quarator.smpan.SubtitlesAvailability
import uk.co.quarator.smpan.playercontroller.exo.TrackRenderers

class ExoSubtitlesAvailabilityBuilder(private val trackRenderers: TrackRenderers?) {

    fun build(): SubtitlesAvailability {
        val subtitlesAvailability = SubtitlesAvailability()
        subtitlesAvailability.areSubtitlesAvailable = (trackRenderers != null && trackRenderers.hasSubtitles())
        return subtitlesAvailability
    }
}
