/*
 * Pairs an event text with the decoder it came from, so each decoder listener event logs as one
 * line tagged with the decoder's string form. Factory builds each message from a lambda that
 * supplies the event label. The text is produced only when createLogMessage runs, so an error's
 * stack trace is rendered at that point.
 */
package uk.co.quarator.smpan

import uk.co.quarator.smpan.annotation.SMPUnpublished
import uk.co.quarator.smpan.logging.Logger

@SMPUnpublished
class DecoderListenerLogMessage(private val decoder: Decoder, private val eventLogMessage: Logger.LogMessage) : Logger.LogMessage {
    override fun createLogMessage(): String {
        // For example, ready(d) where d renders as "D" yields "Decoder Log: (D): Listener: Ready".
        return "Decoder Log: ("+decoder+"): Listener: "+eventLogMessage.createLogMessage()
    }

    override fun equals(other: Any?): Boolean {
        if (other !is DecoderListenerLogMessage) {
            return false
        }
        // Equality compares the rendered text, so building both strings, stack traces included,
        // runs on every comparison.
        return createLogMessage().equals(other.createLogMessage())

    }

    object Factory {
        private fun readyText(): String = "Ready"
        private fun bufferingText(): String = "Buffering"
        private fun endedText(): String = "Ended"
        private fun errorText(playbackError: DecoderPlaybackError): String = "Error - ${playbackError.stackTraceToString()}"

        fun ready(decoder: Decoder): DecoderListenerLogMessage = DecoderListenerLogMessage(decoder) { readyText() }

        fun buffering(decoder: Decoder): DecoderListenerLogMessage = DecoderListenerLogMessage(decoder) { bufferingText() }

        fun ended(decoder: Decoder): DecoderListenerLogMessage = DecoderListenerLogMessage(decoder) { endedText() }

        fun error(decoder: Decoder, playbackError: DecoderPlaybackError): DecoderListenerLogMessage
                = DecoderListenerLogMessage(decoder) { errorText(playbackError) }
    }
}
