package uk.co.quarator.smpan

import uk.co.quarator.smpan.annotation.SMPUnpublished

/**
 * The URL a decoder loads, with the URL of its subtitles where there are any.
 */
@SMPUnpublished
open class DecoderResolvedContentUrl(private val contentUrl: String, private val subTitleUrl: String?) {
    fun contentUrl(): String = contentUrl

    fun subTitleUrl(): String? = subTitleUrl

    override fun toString() = contentUrl
}
