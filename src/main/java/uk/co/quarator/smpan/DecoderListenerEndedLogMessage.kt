/*
 * Decoder log message whose event text is always the constant "Ended".
 */
package uk.co.quarator.smpan

import uk.co.quarator.smpan.logging.Logger

class DecoderListenerEndedLogMessage(decoder: Decoder) : DecoderLogMessage(decoder), Logger.LogMessage {
    override fun createLogMessageEvent() = "Ended"
}
