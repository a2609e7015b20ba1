package uk.co.quarator.rubik.plugin.cell

import uk.co.quarator.rubik.plugin.cell.padding.EdgeOffset
import uk.co.quarator.rubik.plugin.cell.padding.Padding

/**
 * Cell layout with zero padding offset on all sides.
 */
object NoOffsetCellSpec : LayoutSpec {
    override val edgeToEdge: Boolean = false
    /**
     * One zero offset is shared by all four sides. Only edgeToEdge differs from
     * NoOffsetEdgeToEdgeCellSpec.
     */
    private val edgeOffset = EdgeOffset.of(0)
    override val padding: Padding = Padding(edgeOffset, edgeOffset, edgeOffset, edgeOffset)
}
