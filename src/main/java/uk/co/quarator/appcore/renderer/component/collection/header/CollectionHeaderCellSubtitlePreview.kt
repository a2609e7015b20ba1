/*
 * Renders CollectionHeader with the same title and one-payload url Link as the link preview, but
 * with text as the third argument. The alt cell preview embeds it through the companion's shared
 * instance.
 */
package uk.co.quarator.appcore.renderer.component.collection.header

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.shared.datatypes.Link
import uk.co.quarator.appcore.renderer.shared.datatypes.Payload

internal class CollectionHeaderCellSubtitlePreview {
    @Composable
    public fun renderPreview() {
        CollectionHeader(
            "Header Title",
            Link(listOf(Payload(type = "url", value = "url"))),
            "This is a subtitle"
        ) {
        }
    }

    public companion object {
        public val instance: CollectionHeaderCellSubtitlePreview =
            CollectionHeaderCellSubtitlePreview()
    }
}
