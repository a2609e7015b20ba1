package uk.co.quarator.smpan.audiosimulcast.decoder

import uk.co.quarator.smpan.Decoder
import uk.co.quarator.smpan.useragent.UserAgentStringBuilder

/**
 * Makes the decoder for live audio, fetching with the given User-Agent.
 */
interface AudioSimulcastDecoderFactory {
    fun createDecoder(userAgentStringBuilder: UserAgentStringBuilder): Decoder
}
