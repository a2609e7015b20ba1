/*
 * Supplies decoders for audio simulcast playback: it wraps a media content identifier in a
 * MediaContentIdentifierResolver bound to this creator, and it can rebuild a resolved connection
 * so that it carries a new decoder.
 */
package uk.co.quarator.smpan.audiosimulcast.mediation

import uk.co.quarator.smpan.ResolvedContentConnection
import uk.co.quarator.smpan.audiosimulcast.decoder.AudioSimulcastDecoderFactory
import uk.co.quarator.smpan.media.model.MediaContentIdentifier
import uk.co.quarator.smpan.media.model.MediaContentIdentifierResolver
import uk.co.quarator.smpan.useragent.UserAgentStringBuilder

class AudioSimulcastMediaContentIdentifierCreator(
    private val defaultDecoderFactory: AudioSimulcastDecoderFactory,
    private val userAgentStringBuilder: UserAgentStringBuilder
) {
    fun createUsing(mediaContentIdentifier: MediaContentIdentifier) : MediaContentIdentifier {
        return MediaContentIdentifierResolver(this, mediaContentIdentifier)
    }

    fun replaceDecoderFor(connection: ResolvedContentConnection): ResolvedContentConnection {
        // Each call makes a fresh decoder from the factory using this creator's user agent
        // builder; the URL, content supplier and transfer format are carried over unchanged.
        val decoder = defaultDecoderFactory.createDecoder(userAgentStringBuilder)
        return ResolvedContentConnection(
                connection.resolvedContentUrl,
                connection.contentSupplier,
                decoder,
                connection.transferFormat
        )
    }
}
