/*
 * Describes a cell with zero padding on all four edges that is drawn edge to edge, reusing one
 * zero offset for every side.
 */
package uk.co.quarator.chrysalis.plugin.cell.smallhorizontalpromocard.model

import uk.co.quarator.rubik.plugin.cell.CellSpec
import uk.co.quarator.rubik.plugin.cell.padding.EdgeOffset
import uk.co.quarator.rubik.plugin.cell.padding.Padding

class SmallPromoCardCellSpec : CellSpec {

    private val zeroEdgeOffset = EdgeOffset.of(0)

    override val padding: Padding = Padding(
        start = zeroEdgeOffset,
        end = zeroEdgeOffset,
        top = zeroEdgeOffset,
        bottom = zeroEdgeOffset
    )

    override val edgeToEdge = true
}
