package uk.co.quarator.rubik.divider

import uk.co.quarator.rubik.content.Divider

/**
 * The grid position only shapes the cell's spacing (DividerLayoutSpec), not its view model.
 */
fun Divider.toViewModel(): DividerCellViewModel = DividerCellViewModel
