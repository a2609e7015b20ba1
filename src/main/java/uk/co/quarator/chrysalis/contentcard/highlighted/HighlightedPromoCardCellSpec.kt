/*
 * Layout spec for a highlighted promo card cell that is inset from the screen edges rather than
 * edge-to-edge, with padding only at the bottom.
 */
package uk.co.quarator.chrysalis.contentcard.highlighted

import uk.co.quarator.chrysalis.plugin.cell.contentcardchrysalis.R
import uk.co.quarator.rubik.plugin.cell.LayoutSpec
import uk.co.quarator.rubik.plugin.cell.padding.EdgeOffset
import uk.co.quarator.rubik.plugin.cell.padding.Padding
import uk.co.quarator.rubik.plugin.ui.DimensionResolver

class HighlightedPromoCardCellSpec(dimensionResolver: DimensionResolver) : LayoutSpec {
    override val edgeToEdge: Boolean = false
    /**
     * The bottom offset is resolved from a dimension resource once, when the spec is built.
     */
    private val bottomOffset = EdgeOffset.of(dimensionResolver.resolve(R.dimen.chrysalis_highlighted_promo_card_bottom_offset_spec))

    override val padding: Padding = Padding(
        bottom = bottomOffset,
    )
}
