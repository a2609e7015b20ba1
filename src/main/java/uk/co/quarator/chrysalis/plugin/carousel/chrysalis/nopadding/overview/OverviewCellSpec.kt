/*
 * Lays out the overview carousel cell edge to edge with no side padding, keeping only a bottom
 * padding resolved from a dimension resource.
 */
package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.nopadding.overview

import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.R
import uk.co.quarator.rubik.plugin.cell.LayoutSpec
import uk.co.quarator.rubik.plugin.cell.padding.EdgeOffset
import uk.co.quarator.rubik.plugin.cell.padding.Padding
import uk.co.quarator.rubik.plugin.ui.DimensionResolver

class OverviewCellSpec(dimensionResolver: DimensionResolver) :
    LayoutSpec {
    /**
     * Resolved once, when the spec is built.
     */
    private val edgeOffset = EdgeOffset.of(dimensionResolver.resolve(R.dimen.overview_no_padding_carousel_bottom_padding))

    override val edgeToEdge = true

    override val padding = Padding(bottom = edgeOffset)
}
