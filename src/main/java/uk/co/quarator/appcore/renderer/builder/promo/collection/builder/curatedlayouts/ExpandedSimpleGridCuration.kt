/*
 * Places every item as a quarter-width medium promo in a four-column grid, with each entry tagged
 * by its column.
 */
package uk.co.quarator.appcore.renderer.builder.promo.collection.builder.curatedlayouts

import uk.co.quarator.appcore.renderer.builder.promo.collection.builder.model.GridSpanType
import uk.co.quarator.appcore.renderer.builder.promo.collection.builder.model.PromoCollectionItemType
import uk.co.quarator.appcore.renderer.builder.promo.collection.builder.model.PromoWithSpan

class ExpandedSimpleGridCuration : LayoutGenerator {

    override fun generateLayout(items: Int): List<PromoWithSpan> {
        // Zero or fewer items give an empty range, and so an empty list.
        return (0 until items).map {
            // Column position within a row, starting at 1
            val index = it.mod(MAX_NUMBER_OF_COLUMNS)
            // For 6 items the positions are 1, 2, 3, 4, 1, 2.
            PromoWithSpan(
                PromoCollectionItemType.MediumPromo,
                GridSpanType.Quarter,
                index + 1
            )
        }
    }

    companion object {
        const val MAX_NUMBER_OF_COLUMNS = 4
    }
}
