/*
 * Subtitles count as available only when a resolved URL exists and its subtitle URL is non-empty.
 * A null URL means unavailable.
 */
package uk.co.quarator.smpan

class VODSubtitleAvailabilityBuilder(private val resolvedContentUrl: DecoderResolvedContentUrl?) {
    fun build(): SubtitlesAvailability {
        val subtitlesAvailability = SubtitlesAvailability()

        subtitlesAvailability.areSubtitlesAvailable = resolvedContentUrl?.subTitleUrl()?.isNotEmpty() ?: false

        return subtitlesAvailability
    }
}
