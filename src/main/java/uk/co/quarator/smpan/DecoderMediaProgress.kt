package uk.co.quarator.smpan

import uk.co.quarator.smpan.annotation.SMPUnpublished
import uk.co.quarator.smpan.playercontroller.media.MediaEndTime
import uk.co.quarator.smpan.playercontroller.media.MediaPosition
import uk.co.quarator.smpan.playercontroller.media.MediaProgress
import uk.co.quarator.smpan.playercontroller.media.MediaStartTime

/**
 * Progress as the decoder reports it. A null playhead means the decoder does not know it yet.
 */
@SMPUnpublished
data class DecoderMediaProgress(val startTime: DecoderMediaStartTime,
                                val playhead: DecoderMediaPlayhead?,
                                val endTime: DecoderMediaEndTime,
                                val isScrubbableSimulcast: Boolean) {

    /**
     * The same progress on the player's own types; an unknown playhead is MediaPosition.UNKNOWN.
     */
    fun toMediaProgress() = MediaProgress(MediaStartTime.fromMilliseconds(startTime.toMilliseconds()),
            playhead?.let { MediaPosition.fromMilliseconds(it.toMilliseconds()) } ?: MediaPosition.UNKNOWN,
            MediaEndTime.fromMilliseconds(endTime.toMilliseconds()), isScrubbableSimulcast)

    companion object {
        @JvmStatic
        fun zero() = DecoderMediaProgress(DecoderMediaStartTime(0), DecoderMediaPlayhead(0), DecoderMediaEndTime(0), false)
    }
}
