/*
 * Lays out the grid carousel cell edge to edge, with no padding except at the bottom. That bottom
 * size comes from the grid_carousel_bottom_padding dimension and is resolved once, when the spec
 * is constructed.
 */
package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.grid

import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.R
import uk.co.quarator.rubik.plugin.cell.LayoutSpec
import uk.co.quarator.rubik.plugin.cell.padding.EdgeOffset
import uk.co.quarator.rubik.plugin.cell.padding.Padding
import uk.co.quarator.rubik.plugin.ui.DimensionResolver

internal class GridCarouselCellSpec(dimensionResolver: DimensionResolver) : LayoutSpec {
    private val edgeOffset = EdgeOffset.of(dimensionResolver.resolve(R.dimen.grid_carousel_bottom_padding))
    override val edgeToEdge: Boolean = true
    override val padding: Padding =
        Padding(
            bottom = edgeOffset,
        )
}
