package uk.co.quarator.smpan

import uk.co.quarator.smpan.annotation.SMPUnpublished
import uk.co.quarator.smpan.media.model.MediaContentIdentifier
import uk.co.quarator.smpan.useragent.ProductUserAgentToken
import uk.co.quarator.smpan.useragent.UserAgentStringBuilder

/**
 * DASH connections get decoders from the factory given to [create]; progressive ("plain") ones
 * from [progressiveDecoderFactory]. The app's product token comes first in the User-Agent, then
 * the player's.
 */
@SMPUnpublished
class DefaultMediaContentIdentifierCreatorFactory(private val progressiveDecoderFactory: MediaDecoderFactory) : MediaContentIdentifierCreatorFactory {
    override fun create(mediaDecoderFactory: MediaDecoderFactory,
                        mci: MediaContentIdentifier,
                        productName: String,
                        productVersion: String): MediaContentIdentifier {
        val userAgentStringBuilder = UserAgentStringBuilder().apply {
            addUserAgentProvider(ProductUserAgentToken(productName, productVersion))
            addUserAgentProvider(ProductUserAgentToken("smpAndroid", "47.0.0"))
        }
        return MediaContentIdentifierCreator(mediaDecoderFactory, progressiveDecoderFactory, userAgentStringBuilder).createUsing(mci)
    }
}
