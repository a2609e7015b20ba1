package uk.co.quarator.smpan

/**
 * Pairs the full track list with the current track, which may be null.
 */
class AudioTracks (
    val availableAudioTracks: List<AudioTrack>,
    val currentAudioTrack: AudioTrack?
)
