package uk.co.quarator.rubik.plugin.cell

/**
 * The layout spec of one kind of cell.
 */
interface CellSpec : LayoutSpec
