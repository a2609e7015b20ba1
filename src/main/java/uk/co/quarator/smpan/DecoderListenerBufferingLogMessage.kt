/*
 * Decoder log message that passes the decoder to its base and reports the fixed event text
 * "Buffering".
 */
package uk.co.quarator.smpan

import uk.co.quarator.smpan.logging.Logger

class DecoderListenerBufferingLogMessage(decoder: Decoder) : DecoderLogListenerMessage(decoder), Logger.LogMessage {
    override fun createLogMessageEvent() = "Buffering"
}
