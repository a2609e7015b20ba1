/*
 * Turns a media content identifier into the one produced by AODMediaContentIdentifierCreator,
 * after building a user agent from the calling product and this player library. The decoder
 * factory is fixed at construction, while the AOD decoder factory and product details arrive with
 * each call. A fresh builder and creator are made every time.
 */
package uk.co.quarator.smpan

import uk.co.quarator.smpan.media.model.MediaContentIdentifier
import uk.co.quarator.smpan.useragent.ProductUserAgentToken
import uk.co.quarator.smpan.useragent.UserAgentStringBuilder

class DefaultAODMediaContentIdentifierCreatorFactory  (internal val decoderFactory: DecoderFactory) : AODMediaContentIdentifierCreatorFactory {
    override fun create(defaultAODMediaDecoderFactory: AODMediaDecoderFactory,
                        mci: MediaContentIdentifier,
                        productName: String,
                        productVersion: String): MediaContentIdentifier {
        val userAgentStringBuilder = UserAgentStringBuilder()
        userAgentStringBuilder.addUserAgentProvider(
                ProductUserAgentToken(productName, productVersion)
        )
        // The library's own token is added after the caller's product token.
        userAgentStringBuilder.addUserAgentProvider(
                ProductUserAgentToken(
                        "smpAndroid",
                        "47.0.0"
                )
        )
        // The creator receives both decoder factories and the filled builder, and its result is
        // returned unchanged.
        return AODMediaContentIdentifierCreator(defaultAODMediaDecoderFactory, decoderFactory, userAgentStringBuilder).createUsing(mci)
    }
}
