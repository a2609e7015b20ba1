/*
 * Layout spec for a divider cell in a grid. The top and bottom edges use the no-offset dimension,
 * and the horizontal margin is split between left and right by the item's 1-based position in its
 * row. The span type gives the number of items per row, which is used as the divisor.
 */
package uk.co.quarator.rubik.divider

import uk.co.quarator.rubik.content.GridSpanType
import uk.co.quarator.rubik.content.hierarchicalcollection.GridSpanWithPosition
import uk.co.quarator.rubik.plugin.cell.GridSpanSpec
import uk.co.quarator.rubik.plugin.cell.padding.EdgeOffset
import uk.co.quarator.rubik.plugin.cell.padding.Padding
import uk.co.quarator.rubik.plugin.ui.DimensionResolver

class DividerLayoutSpec(dimensionResolver: DimensionResolver,
                        fullWidth: Boolean,
                        private val gridSpanWithPosition: GridSpanWithPosition) : GridSpanSpec {
    private val horizontalMargin: Int =
            dimensionResolver.resolve(R.dimen.divider_cell_spec_horizontal_margin)
    private val noOffset: EdgeOffset =
            EdgeOffset.of(dimensionResolver.resolve(R.dimen.divider_cell_spec_no_offset))
    private val spanCount = when (gridSpanWithPosition.gridSpan) {
        GridSpanType.Full -> 1
        GridSpanType.Half -> 2
        GridSpanType.OneThird -> 3
        GridSpanType.Quarter -> 4
    }

    override val edgeToEdge: Boolean = fullWidth

    override val gridSpan: GridSpanType = gridSpanWithPosition.gridSpan

    override val padding = Padding(
            noOffset,
            computeLeftOffset(),
            noOffset,
            computeRightOffset()
    )

    /**
     * With a margin of 16 and a Half span (2 per row), position 1 gets left 16 and right 8, and
     * position 2 gets left 8 and right 16. Integer division truncates the results.
     */
    private fun computeRightOffset(): EdgeOffset =
            EdgeOffset.of(gridSpanWithPosition.itemPositionInRow * horizontalMargin / spanCount)

    private fun computeLeftOffset(): EdgeOffset =
            EdgeOffset.of(horizontalMargin -
                    ((gridSpanWithPosition.itemPositionInRow - 1)
                            * horizontalMargin / spanCount))
}
