/*
 * Renders CollectionHeader with a fixed title, a Link holding one url payload and a null third
 * argument. The default cell preview embeds it through the single instance kept in the companion.
 */
package uk.co.quarator.appcore.renderer.component.collection.header

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.shared.datatypes.Link
import uk.co.quarator.appcore.renderer.shared.datatypes.Payload

internal class CollectionHeaderCellLinkPreview {

    @Composable
    public fun renderPreview() {
        CollectionHeader(
            "Header Title",
            Link(listOf(Payload(type = "url", value = "url"))),
            null
        ) {
        }
    }

    public companion object {
        public val instance: CollectionHeaderCellLinkPreview = CollectionHeaderCellLinkPreview()
    }
}
