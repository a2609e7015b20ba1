/*
 * Supplies fixed media selector settings to a client: a user agent, plain and secure endpoint
 * URLs, a secure client id, a media set and default request parameters. Each value is a getter, so
 * it is evaluated on every read, and the default parameters are constructed afresh each time.
 */
package uk.co.quarator.chrysalis.smpuidemo

import uk.co.quarator.mediaselector.MediaSelectorClientConfiguration
import uk.co.quarator.mediaselector.MediaSet
import uk.co.quarator.mediaselector.request.MediaSelectorRequestParameters

object MyMediaSelectorConfiguration: MediaSelectorClientConfiguration {
    override val userAgent: String
        get() = "userAgent"
    override val mediaSelectorBaseUrl: String
        get() = "https://media.example/mediaselector/6/select"
    override val secureMediaSelectorBaseUrl: String
        get() = "https://secure-media.example/saml/mediaselector/6/select"
    override val secureClientId: String
        get() = "smp"
    override val mediaSet: MediaSet
        get() = MediaSet.fromString("mobile-phone-main")
    override val defaultParameters: MediaSelectorRequestParameters
        get() = MediaSelectorRequestParameters()
}
