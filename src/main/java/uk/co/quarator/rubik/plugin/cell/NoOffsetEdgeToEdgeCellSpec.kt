package uk.co.quarator.rubik.plugin.cell

import uk.co.quarator.rubik.plugin.cell.padding.EdgeOffset
import uk.co.quarator.rubik.plugin.cell.padding.Padding

/**
 * Cell layout with zero padding offset on all sides for edge to edge cells.
 */
object NoOffsetEdgeToEdgeCellSpec : LayoutSpec {
    /**
     * Only edgeToEdge differs from NoOffsetCellSpec, and padding is zero on every side.
     */
    override val edgeToEdge: Boolean = true
    private val edgeOffset = EdgeOffset.of(0)
    override val padding: Padding = Padding(edgeOffset, edgeOffset, edgeOffset, edgeOffset)
}
