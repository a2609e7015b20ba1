package uk.co.quarator.smpan

import uk.co.quarator.smpan.annotation.SMPUnpublished
import uk.co.quarator.smpan.media.model.ResolvedContentSupplier
import uk.co.quarator.smpan.media.model.ResolvedContentUrl
import uk.co.quarator.smpan.media.model.ResolvedTransferFormat

/**
 * One way to play the content: its URL, the supplier (CDN) serving it, the decoder that plays it
 * and the transfer format.
 */
@SMPUnpublished
class ResolvedContentConnection(val resolvedContentUrl: ResolvedContentUrl,
                                val contentSupplier: ResolvedContentSupplier?,
                                val decoder: Decoder?,
                                val transferFormat: ResolvedTransferFormat)
