/*
 * Lays out the vertical video carousel cell edge to edge, with top and bottom padding taken from
 * dimension resources.
 */
package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.nopadding.verticalvideo

import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.R
import uk.co.quarator.rubik.plugin.cell.LayoutSpec
import uk.co.quarator.rubik.plugin.cell.padding.EdgeOffset
import uk.co.quarator.rubik.plugin.cell.padding.Padding
import uk.co.quarator.rubik.plugin.ui.DimensionResolver

/**
 * The [LayoutSpec] for vertical video carousel cell.
 */
class VerticalVideoCellSpec(dimensionResolver: DimensionResolver) : LayoutSpec {
    /**
     * Both offsets are resolved once, when the spec is built, and are then reused by every cell
     * that uses this instance.
     */
    private val topOffset = EdgeOffset.of(dimensionResolver.resolve(R.dimen.vv_carousel_top_offset))
    private val bottomOffset = EdgeOffset.of(dimensionResolver.resolve(R.dimen.vv_carousel_bottom_offset))

    override val edgeToEdge = true
    override val padding = Padding(top = topOffset, bottom = bottomOffset)
}
