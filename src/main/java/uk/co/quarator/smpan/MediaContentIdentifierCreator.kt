/*
 * createUsing wraps an identifier in a VODMediaContentIdentifierResolver that holds this creator;
 * replaceDecoderFor gives one connection a new decoder, as MediaContentConnections does for each
 * resolved and failed-over connection.
 */
package uk.co.quarator.smpan

import uk.co.quarator.smpan.annotation.SMPUnpublished
import uk.co.quarator.smpan.media.model.MediaContentIdentifier
import uk.co.quarator.smpan.media.model.VODMediaContentIdentifierResolver
import uk.co.quarator.smpan.useragent.UserAgentStringBuilder

/**
 * Gives each resolved video connection a new decoder: progressive for "plain" files, DASH
 * otherwise.
 */
@SMPUnpublished
class MediaContentIdentifierCreator(private val dashDecoderFactory: MediaDecoderFactory,
                                    private val progressiveDecoderFactory: MediaDecoderFactory,
                                    private val userAgentStringBuilder: UserAgentStringBuilder) {

    fun createUsing(mediaContentIdentifier: MediaContentIdentifier): MediaContentIdentifier {
        return VODMediaContentIdentifierResolver(this, mediaContentIdentifier)
    }

    fun replaceDecoderFor(connection: ResolvedContentConnection): ResolvedContentConnection {
        // Matches on the transfer format's string form: only exactly "plain" picks the progressive
        // factory, and any other string gets the DASH factory.
        val decoder = when (connection.transferFormat.toString()) {
            "plain" -> progressiveDecoderFactory.createDecoder(userAgentStringBuilder)
            else -> dashDecoderFactory.createDecoder(userAgentStringBuilder)
        }
        // URL, supplier and format are copied over unchanged; only the decoder differs, and the
        // given connection's decoder is not reused.
        return ResolvedContentConnection(connection.resolvedContentUrl, connection.contentSupplier, decoder, connection.transferFormat)
    }
}
