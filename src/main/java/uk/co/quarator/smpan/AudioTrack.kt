package uk.co.quarator.smpan

/**
 * Describes one audio track by its default, audio-description and current flags.
 */
data class AudioTrack(
    val isDefault: Boolean,
    val isAudioDescription: Boolean,
    val isCurrent: Boolean,
)
