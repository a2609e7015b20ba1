package uk.co.quarator.rubik.plugin.cell

import uk.co.quarator.rubik.plugin.cell.padding.Padding

/**
 * Cell layout with default padding.
 */
object DefaultCellSpec : LayoutSpec {
    override val edgeToEdge: Boolean = false
    /**
     * Padding() keeps Padding's own defaults, unlike the zero offsets of the NoOffset specs.
     */
    override val padding: Padding = Padding()
}
