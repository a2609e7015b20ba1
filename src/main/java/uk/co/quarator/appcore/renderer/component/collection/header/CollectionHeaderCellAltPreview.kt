/*
 * Renders a CollectionHeaderCell preview whose content is the CollectionHeader preview with text
 * in its third argument, reached through the companion's shared instance.
 */
package uk.co.quarator.appcore.renderer.component.collection.header

import androidx.compose.runtime.Composable

internal class CollectionHeaderCellAltPreview {
    @Composable
    public fun renderPreview() {
        CollectionHeaderCell {
            CollectionHeaderCellSubtitlePreview.instance.renderPreview()
        }
    }

    public companion object {
        public val instance: CollectionHeaderCellAltPreview = CollectionHeaderCellAltPreview()
    }
}
