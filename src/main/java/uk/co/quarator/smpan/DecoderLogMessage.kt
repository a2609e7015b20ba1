/*
 * Builds the log line for each call made on a decoder by pairing the decoder with a label for the
 * operation. Factory has one builder per decoder operation, and each returns a message whose text
 * comes from a lambda that runs only when createLogMessage is called. Most labels are fixed. Seek,
 * audio track and playback rate embed the argument they were given. The volume and progress labels
 * read current state from the decoder when the message is rendered.
 */
package uk.co.quarator.smpan

import uk.co.quarator.smpan.annotation.SMPUnpublished
import uk.co.quarator.smpan.logging.Logger

@SMPUnpublished
class DecoderLogMessage(private val decoder: Decoder, private val eventLogMessage: Logger.LogMessage) : Logger.LogMessage {
    override fun createLogMessage(): String {
        // For example, seek(d, 5000) where d renders as "D" gives "Decoder Log: (D): Seek
        // position: 5000". Unlike listener messages, there is no "Listener:" segment.
        return "Decoder Log: ("+decoder+"): "+eventLogMessage.createLogMessage()
    }

    override fun equals(other: Any?): Boolean {
        if (other !is DecoderLogMessage) {
            return false
        }
        // Two messages are equal when their rendered strings match, even if they hold different
        // decoder objects that print the same way.
        return createLogMessage().equals(other.createLogMessage())

    }

    object Factory {
        private fun playingText(): String = "Play"
        private fun pauseText(): String = "Pause"
        private fun stopText(): String = "Stop"
        private fun attachSurfaceText(): String = "Attach Surface"
        private fun detachSurfaceText(): String = "Detach Surface"
        private fun attachSubsToHolderText(): String = "Attach Subs To Holder"
        private fun detachSubsFromHolderText(): String = "Detach Subs From Holder"
        private fun subAvailabilityText(): String = "Sub Availability"
        /**
         * Only records that a volume change happened; the new value never reaches this message.
         */
        private fun setVolumeText(): String = "Set Volume"
        /**
         * Reads playerAttributes at render time, so it reports the volume when the text is built,
         * not when the factory was called. DecoderLoggerImpl passes its wrapped decoder here, so
         * this read is not itself logged.
         */
        private fun getVolumeText(decoder: Decoder): String {
            val playerAttributes: PlayerAttributes = decoder.playerAttributes
            return "Get Volume: ${playerAttributes.volume}"
        }
        private fun seekText(position: Long): String = "Seek position: $position"
        private fun setAudioTrackText(audioTrack: AudioTrack): String = "Set audio track: $audioTrack"
        private fun setPlaybackRateText(rate: Float): String = "Set playback rate: $rate"
        private fun cancelLoadText(): String = "Cancel Load"
        /**
         * Like the volume text, the progress value is read when the message is rendered.
         */
        private fun getMediaProgressText(decoder: Decoder): String = "Get Media Progress: ${decoder.mediaProgress}"
        private fun loadText(): String = "Load"
        private fun releaseText(): String = "Release"

        fun playing(decoder: Decoder): DecoderLogMessage = DecoderLogMessage(decoder) { playingText() }

        fun pause(decoder: Decoder): DecoderLogMessage = DecoderLogMessage(decoder) { pauseText() }

        fun stop(decoder: Decoder): DecoderLogMessage = DecoderLogMessage(decoder) { stopText() }

        fun attachSurface(decoder: Decoder): DecoderLogMessage = DecoderLogMessage(decoder) { attachSurfaceText() }

        fun detachSurface(decoder: Decoder): DecoderLogMessage = DecoderLogMessage(decoder) { detachSurfaceText() }

        fun attachSubsToHolder(decoder: Decoder): DecoderLogMessage = DecoderLogMessage(decoder) { attachSubsToHolderText() }

        fun detachSubsFromHolder(decoder: Decoder): DecoderLogMessage = DecoderLogMessage(decoder) { detachSubsFromHolderText() }

        fun subAvailability(decoder: Decoder): DecoderLogMessage = DecoderLogMessage(decoder) { subAvailabilityText() }

        fun setVolume(decoder: Decoder): DecoderLogMessage = DecoderLogMessage(decoder) { setVolumeText() }

        fun getVolume(decoder: Decoder): DecoderLogMessage = DecoderLogMessage(decoder) { getVolumeText(decoder) }

        /**
         * The position is captured by the lambda at creation, so it shows the requested value even
         * if rendering happens later.
         */
        fun seek(decoder: Decoder, position: Long): DecoderLogMessage = DecoderLogMessage(decoder){ seekText(position) }

        fun setAudioTrack(decoder: Decoder, audioTrack: AudioTrack): DecoderLogMessage = DecoderLogMessage(decoder){ setAudioTrackText(audioTrack)}

        fun setPlaybackRate(decoder: Decoder, rate: Float): DecoderLogMessage = DecoderLogMessage(decoder){ setPlaybackRateText(rate)}

        fun cancelLoad(decoder: Decoder): DecoderLogMessage = DecoderLogMessage(decoder) {cancelLoadText()}

        fun getMediaProgress(decoder: Decoder): DecoderLogMessage = DecoderLogMessage(decoder) {getMediaProgressText(decoder)}

        fun load(decoder: Decoder): DecoderLogMessage = DecoderLogMessage(decoder) {loadText()}

        fun release(decoder: Decoder): DecoderLogMessage = DecoderLogMessage(decoder) {releaseText()}
    }
}
