package uk.co.quarator.smpan.playeradapter

/**
 * One audio track of the loaded media: whether it is the main one, its role flags, and whether it
 * is the one playing.
 */
data class ExoAudioTrack(val isDefault: Boolean, val roleFlags: Int, val isSelected: Boolean)
