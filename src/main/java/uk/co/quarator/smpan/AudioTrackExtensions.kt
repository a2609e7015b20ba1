package uk.co.quarator.smpan

/**
 * The tracks as the player reports them, the current one being the track marked current.
 */
fun List<AudioTrack>.toAudioTracks() = AudioTracks(this, firstOrNull { it.isCurrent })
