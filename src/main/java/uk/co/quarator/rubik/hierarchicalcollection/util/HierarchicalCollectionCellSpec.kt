/*
 * Works out the grid span and the padding for one cell in a hierarchical collection grid. The
 * first and third Padding values use the no-margin dimension. The start and end offsets share one
 * horizontal padding value between the cells of a row. They do this using the cell's position in
 * the row and a column count derived from its span.
 */
package uk.co.quarator.rubik.hierarchicalcollection.util

import uk.co.quarator.rubik.content.GridSpanType
import uk.co.quarator.rubik.content.hierarchicalcollection.GridSpanWithPosition
import uk.co.quarator.rubik.hierarchicalcollection.R
import uk.co.quarator.rubik.plugin.cell.GridSpanSpec
import uk.co.quarator.rubik.plugin.cell.LayoutSpec
import uk.co.quarator.rubik.plugin.cell.padding.EdgeOffset
import uk.co.quarator.rubik.plugin.cell.padding.Padding
import uk.co.quarator.rubik.plugin.ui.DimensionResolver

internal class HierarchicalCollectionCellSpec(
    dimensionResolver: DimensionResolver,
    private val gridSpanWithPosition: GridSpanWithPosition,
    private val shouldSetNonDefaultHorizontalPadding: Boolean = false,
    override val edgeToEdge: Boolean = false
) : LayoutSpec, GridSpanSpec {

    private val noMarginOffset = dimensionResolver.resolve(R.dimen.cell_plugin_no_margin).let { EdgeOffset.of(it) }
    private val horizontalMargin = dimensionResolver.resolve(R.dimen.cell_plugin_horizontal_margin)
    /**
     * When the flag is false, the extra dimension is never resolved and the plain horizontal
     * margin is reused.
     */
    private val horizontalPadding = if (shouldSetNonDefaultHorizontalPadding) {
        dimensionResolver.resolve(R.dimen.cell_plugin_extra_horizontal_margin)
    } else {
        horizontalMargin
    }
    override val gridSpan = gridSpanWithPosition.gridSpan

    /**
     * Maps the span to the number of cells that fit in one row, so a Quarter span gives 4 columns.
     */
    private val columnCount = when (gridSpan) {
        GridSpanType.Full -> 1
        GridSpanType.Half -> 2
        GridSpanType.OneThird -> 3
        GridSpanType.Quarter -> 4
    }

    /**
     * This is evaluated once, during construction. It must stay declared below horizontalPadding
     * and columnCount, because property initialisers run in order.
     */
    override val padding: Padding = Padding(noMarginOffset, endOffset(), noMarginOffset, startOffset())

    // Splits the horizontal padding between neighbouring cells according to their position in the row
    private fun startOffset() = (gridSpanWithPosition.itemPositionInRow * horizontalPadding / columnCount)
        .let { EdgeOffset.of(it) }

    /**
     * For example, with horizontalPadding 16 and a Half span (2 columns), position 1 gives start 8
     * and end 16, and position 2 gives start 16 and end 8.
     */
    private fun endOffset() = (horizontalPadding - (gridSpanWithPosition.itemPositionInRow - 1) * horizontalPadding / columnCount)
        .let { EdgeOffset.of(it) }
}
