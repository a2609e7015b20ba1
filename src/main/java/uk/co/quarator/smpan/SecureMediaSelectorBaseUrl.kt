package uk.co.quarator.smpan

/**
 * The media selector's address for token (signed-in) requests; without one given, the default.
 */
class SecureMediaSelectorBaseUrl @JvmOverloads constructor(private val url: String = DEFAULT) {
    override fun toString() = url

    companion object {
        const val DEFAULT = "https://av-media-sslgate.live.quarator.co.uk/saml/mediaselector/6/select"
    }
}
