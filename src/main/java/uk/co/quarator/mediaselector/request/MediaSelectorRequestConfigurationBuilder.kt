/*
 * Builds a MediaSelectorRequestConfiguration for one vpid. Each with-method overwrites its field
 * and returns the same builder for chaining, and anything never set, or set to null, reaches
 * build() as null.
 */
package uk.co.quarator.mediaselector.request

import uk.co.quarator.mediaselector.MediaSet
import uk.co.quarator.mediaselector.Vpid

class MediaSelectorRequestConfigurationBuilder(private val vpid: Vpid) {
    private var mediaSet: MediaSet? = null
    private var ceiling: String? = null
    private var samlToken: String? = null

    fun withMediaSet(mediaSet: MediaSet?) = apply { this.mediaSet = mediaSet }

    fun withCeiling(ceiling: String?) = apply { this.ceiling = ceiling }

    fun withSamlToken(samlToken: String?) = apply { this.samlToken = samlToken }

    fun build() = MediaSelectorRequestConfiguration(vpid, mediaSet, ceiling, samlToken)
}
