/*
 * Lays out the carousel cell edge to edge, with one padding edge taken from a dimension resource
 * and the other three set to zero.
 */
package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.scaledmotion

import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.R
import uk.co.quarator.rubik.plugin.cell.LayoutSpec
import uk.co.quarator.rubik.plugin.cell.padding.EdgeOffset
import uk.co.quarator.rubik.plugin.cell.padding.Padding
import uk.co.quarator.rubik.plugin.ui.DimensionResolver

class TopStoriesMotionCellSpec(dimensionResolver: DimensionResolver): LayoutSpec {

    private val zeroOffset = EdgeOffset.of(0)
    /**
     * Resolved once, when the spec is created.
     */
    private val bottomOffset: EdgeOffset = EdgeOffset.of(dimensionResolver.resolve(R.dimen.top_stories_carousel_bottom_outside_padding))

    override val edgeToEdge = true

    override val padding = Padding(zeroOffset, zeroOffset, bottomOffset, zeroOffset)
}
