package uk.co.quarator.mediaselector.request

import uk.co.quarator.mediaselector.MediaSet
import uk.co.quarator.mediaselector.Vpid

/**
 * One request to the media selector: the vpid, and where given the media set, the bitrate ceiling
 * and the SAML token that makes it a secure request.
 */
class MediaSelectorRequestConfiguration internal constructor(
    val vpid: Vpid,
    val mediaSet: MediaSet?,
    val ceiling: String?,
    val samlToken: String?
)
