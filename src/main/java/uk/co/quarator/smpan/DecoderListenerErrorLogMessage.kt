/*
 * Decoder log message whose event text is always the constant "Error".
 */
package uk.co.quarator.smpan

import uk.co.quarator.smpan.logging.Logger

class DecoderListenerErrorLogMessage(decoder: Decoder) : DecoderLogMessage(decoder), Logger.LogMessage {
    override fun createLogMessageEvent() = "Error"
}
