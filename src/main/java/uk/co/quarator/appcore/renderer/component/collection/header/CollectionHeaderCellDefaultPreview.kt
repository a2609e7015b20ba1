/*
 * Renders a CollectionHeaderCell preview whose content is the linked CollectionHeader preview with
 * a null third argument, reached through the shared instance held in the companion object.
 */
package uk.co.quarator.appcore.renderer.component.collection.header

import androidx.compose.runtime.Composable

internal class CollectionHeaderCellDefaultPreview {

    @Composable
    public fun renderPreview() {
        CollectionHeaderCell {
            CollectionHeaderCellLinkPreview.instance.renderPreview()
        }
    }

    public companion object {
        public val instance: CollectionHeaderCellDefaultPreview =
            CollectionHeaderCellDefaultPreview()
    }
}
