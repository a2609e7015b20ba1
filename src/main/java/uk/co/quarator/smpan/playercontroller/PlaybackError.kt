package uk.co.quarator.smpan.playercontroller

import uk.co.quarator.smpan.DecoderPlaybackError

/**
 * An error the decoder met while playing.
 */
class PlaybackError(val decoderPlaybackError: DecoderPlaybackError) {
    val message: String?
        get() = decoderPlaybackError.message

    override fun toString() = "PlaybackError($message)"
}
