/*
 * Gives rich-text cells their layout defaults: not edge to edge, with bottom padding taken from
 * the default_bottom_padding dimension.
 */
package uk.co.quarator.rubik.richtext

import uk.co.quarator.rubik.plugin.cell.LayoutSpec
import uk.co.quarator.rubik.plugin.cell.padding.EdgeOffset
import uk.co.quarator.rubik.plugin.cell.padding.Padding
import uk.co.quarator.rubik.plugin.ui.DimensionResolver

/**
 * Handles default layout settings
 * for [RichTextComponent]
 *
 */
internal class RichTextSpec(
    dimensionResolver: DimensionResolver
) : LayoutSpec {
    override val edgeToEdge: Boolean = false
    /**
     * Resolved once when the spec is built. The same dimension is the padding decorator's
     * defaultPadding in RichTextComponent.
     */
    private val bottomPadding = dimensionResolver.resolve(R.dimen.default_bottom_padding)
    override val padding: Padding = Padding(bottom = EdgeOffset.of(bottomPadding))
}
