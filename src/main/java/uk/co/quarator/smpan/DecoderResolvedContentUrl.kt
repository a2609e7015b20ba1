package uk.co.quarator.smpan

import uk.co.quarator.smpan.annotation.SMPUnpublished

/**
 * The URL a decoder loads, with the URL of its subtitles where there are any.
 */
@SMPUnpublished
open class DecoderResolvedContentUrl(val contentUrl: String, val subTitleUrl: String?) {
    override fun toString() = contentUrl
}
