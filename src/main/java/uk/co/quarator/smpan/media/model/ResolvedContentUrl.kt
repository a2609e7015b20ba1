package uk.co.quarator.smpan.media.model

import uk.co.quarator.smpan.DecoderResolvedContentUrl

/**
 * A content URL that resolution produced, ready for a decoder to load.
 */
open class ResolvedContentUrl(contentUrl: String, subTitleUrl: String?) : DecoderResolvedContentUrl(contentUrl, subTitleUrl)
