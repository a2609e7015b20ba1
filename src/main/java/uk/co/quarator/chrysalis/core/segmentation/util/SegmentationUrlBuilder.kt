/*
 * Builds an https address with baseUrl as its path, then appends a segments path part and a fixed
 * segments query parameter.
 */
package uk.co.quarator.chrysalis.core.segmentation.util

import uk.co.quarator.chrysalis.core.buildUriString
import javax.inject.Inject

class SegmentationUrlBuilder @Inject constructor() {
    fun build(baseUrl: String): String = buildUriString {
        scheme("https")
        path(baseUrl)
        appendPath("segments")
        appendQueryParameter("segments", "9055906fe5")
    }
}
