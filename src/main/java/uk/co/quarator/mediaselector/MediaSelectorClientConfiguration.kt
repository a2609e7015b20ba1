package uk.co.quarator.mediaselector

import uk.co.quarator.mediaselector.request.MediaSelectorRequestParameters

/**
 * Where and as whom the media selector client asks: the open and the secure (token) base URLs,
 * the User-Agent, and the media set asked for.
 */
interface MediaSelectorClientConfiguration {
    val userAgent: String
    val mediaSelectorBaseUrl: String
    val secureMediaSelectorBaseUrl: String
    val mediaSet: MediaSet

    /**
     * The client id sent with token (secure) requests; none unless the app has one.
     */
    val secureClientId: String?
        get() = null

    val defaultParameters: MediaSelectorRequestParameters
        get() = MediaSelectorRequestParameters()
}
