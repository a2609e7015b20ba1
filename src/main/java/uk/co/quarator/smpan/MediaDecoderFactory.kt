package uk.co.quarator.smpan

import uk.co.quarator.smpan.annotation.SMPUnpublished
import uk.co.quarator.smpan.useragent.UserAgentStringBuilder

/**
 * Makes the decoder for video on demand, fetching with the given User-Agent.
 */
@SMPUnpublished
interface MediaDecoderFactory {
    fun createDecoder(userAgentStringBuilder: UserAgentStringBuilder): Decoder
}
