package uk.co.quarator.smpan.playeradapter

/**
 * How much media the player buffers ahead: at most this long, and at most this many bytes.
 */
class ExoPlayerBuffer(val maxBufferMs: Int, val targetBufferBytes: Int)
