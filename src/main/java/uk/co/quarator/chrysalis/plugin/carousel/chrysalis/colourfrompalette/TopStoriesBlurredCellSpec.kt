/*
 * Describes the cell that holds the blurred top stories carousel: it is drawn edge to edge, and
 * every padding offset is zero except the third argument, bottomOffset, which is read from a
 * dimension resource once, when the spec is built.
 */
package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.colourfrompalette

import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.R
import uk.co.quarator.rubik.plugin.cell.CellSpec
import uk.co.quarator.rubik.plugin.cell.padding.EdgeOffset
import uk.co.quarator.rubik.plugin.cell.padding.Padding
import uk.co.quarator.rubik.plugin.ui.DimensionResolver

/**
 * Blurred cell spec for top stories card
 */
class TopStoriesBlurredCellSpec(dimensionResolver: DimensionResolver) : CellSpec {
    override val edgeToEdge = true

    private val startOffset = EdgeOffset.of(0)

    private val bottomOffset = EdgeOffset.of(dimensionResolver.resolve(R.dimen.top_stories_blurred_carousel_bottom_outside_padding))

    override val padding = Padding(startOffset, startOffset, bottomOffset, startOffset)
}
