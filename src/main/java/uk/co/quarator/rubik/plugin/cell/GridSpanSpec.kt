package uk.co.quarator.rubik.plugin.cell

import uk.co.quarator.rubik.content.GridSpanType

/**
 * A cell that takes part of a grid row; with no span it takes the whole row.
 */
interface GridSpanSpec : LayoutSpec {
    val gridSpan: GridSpanType?
}
