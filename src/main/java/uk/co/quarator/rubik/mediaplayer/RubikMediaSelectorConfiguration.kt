/*
 * Supplies the media selector client with its two base URLs, a user agent, a fixed media set and
 * default request parameters.
 */
package uk.co.quarator.rubik.mediaplayer

import uk.co.quarator.mediaselector.MediaSelectorClientConfiguration
import uk.co.quarator.mediaselector.MediaSet
import uk.co.quarator.mediaselector.request.MediaSelectorRequestParameters

class RubikMediaSelectorConfiguration(
    private val insecureBaseUrl: String,
    private val secureBaseUrl: String,
    override val userAgent: String
) : MediaSelectorClientConfiguration {

    override val mediaSelectorBaseUrl: String
        get() = insecureBaseUrl

    override val secureMediaSelectorBaseUrl: String
        get() = secureBaseUrl

    override val mediaSet: MediaSet
        get() = MediaSet.fromString("mobile-phone-main")

    override val defaultParameters: MediaSelectorRequestParameters
        get() = MediaSelectorRequestParameters()

    /**
     * Default endpoints: the secure one uses a separate host and a "saml" path prefix, and both
     * use the same selector version path.
     */
    companion object {
        const val DEFAULT_MEDIA_SELECTOR_INSECURE_URL: String =
            "https://open.live.quarator.co.uk/mediaselector/6/select"
        const val DEFAULT_MEDIA_SELECTOR_SECURE_URL: String =
            "https://av-media-sslgate.live.quarator.co.uk/saml/mediaselector/6/select"
    }
}
