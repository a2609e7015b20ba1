/*
 * Holds one carousel's layout value and the card list that setCards diffs against the adapter's
 * current items.
 */
package uk.co.quarator.rubik.cardcarousel

import uk.co.quarator.rubik.contentcard.verticalpromo.model.VerticalPromoViewModel
import uk.co.quarator.rubik.plugin.cell.CellViewModel

internal data class CarouselCellViewModel(
    val layout: Int,
    val cards: List<VerticalPromoViewModel>
) : CellViewModel()
