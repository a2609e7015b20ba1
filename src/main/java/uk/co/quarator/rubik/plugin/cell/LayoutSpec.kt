package uk.co.quarator.rubik.plugin.cell

import uk.co.quarator.rubik.plugin.cell.padding.Padding

/**
 * How a cell sits in its list: across the whole width (edgeToEdge) or inset, and its padding.
 */
interface LayoutSpec {
    val edgeToEdge: Boolean
    val padding: Padding
}
