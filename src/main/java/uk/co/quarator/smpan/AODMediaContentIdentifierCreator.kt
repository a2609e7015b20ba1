/*
 * Creates AOD content identifiers and rebuilds resolved connections with a decoder chosen by
 * transfer format. createUsing wraps an identifier in a resolver that holds this creator.
 * replaceDecoderFor keeps a connection's URL, supplier and format but gives it a freshly created
 * decoder.
 */
package uk.co.quarator.smpan

import uk.co.quarator.smpan.media.model.AODMediaContentIdentifierResolver
import uk.co.quarator.smpan.media.model.MediaContentIdentifier
import uk.co.quarator.smpan.useragent.UserAgentStringBuilder

class AODMediaContentIdentifierCreator(private val defaultAODMediaDecoderFactory: AODMediaDecoderFactory,
                                       private val mp3DecoderFactory: DecoderFactory,
                                       private val userAgentStringBuilder: UserAgentStringBuilder) {

    fun createUsing(mediaContentIdentifier: MediaContentIdentifier): MediaContentIdentifier {
        return AODMediaContentIdentifierResolver(this, mediaContentIdentifier)
    }

    fun replaceDecoderFor(connection: ResolvedContentConnection): ResolvedContentConnection {
        // A format whose string form is "plain" gets a decoder from the MP3 factory, with no user
        // agent. Every other format gets one from the default factory, using the shared user agent
        // builder.
        val decoder = when(connection.transferFormat.toString()){
            "plain" -> mp3DecoderFactory.createDecoder()
            else -> defaultAODMediaDecoderFactory.createDecoder(userAgentStringBuilder)
        }

        return ResolvedContentConnection(
                connection.resolvedContentUrl,
                connection.contentSupplier,
                decoder,
                connection.transferFormat
        )
    }

}
