/*
 * Decoder log message whose event text is always the constant "Ready".
 */
package uk.co.quarator.smpan

import uk.co.quarator.smpan.logging.Logger

class DecoderListenerReadyLogMessage(decoder: Decoder) : DecoderLogMessage(decoder), Logger.LogMessage {
    override fun createLogMessageEvent() = "Ready"
}
