package uk.co.quarator.smpan.audio

/**
 * The player's volume while another sound has focus (ducked) and once focus is back.
 */
class AudioDuckingConfiguration(val duckingVolume: Float, val unduckedVolume: Float)
