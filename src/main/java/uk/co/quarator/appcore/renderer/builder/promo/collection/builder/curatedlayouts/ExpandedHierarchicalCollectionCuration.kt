/*
 * Lays out one full-width large promo, then up to two rows of medium promos, then a group of
 * dividers and a group of list promos of equal size. Each row's length comes from dividing the
 * items left by the rows still to fill. Each row's span is picked from its length, and each entry
 * carries its 1-based position within its group.
 */
package uk.co.quarator.appcore.renderer.builder.promo.collection.builder.curatedlayouts

import uk.co.quarator.appcore.renderer.builder.promo.collection.builder.model.GridSpanType
import uk.co.quarator.appcore.renderer.builder.promo.collection.builder.model.PromoCollectionItemType
import uk.co.quarator.appcore.renderer.builder.promo.collection.builder.model.PromoWithSpan
import kotlin.math.ceil

class ExpandedHierarchicalCollectionCuration : LayoutGenerator {

    override fun generateLayout(items: Int): List<PromoWithSpan> {
        return mutableListOf<PromoWithSpan>().apply {
            add(PromoWithSpan(PromoCollectionItemType.LargePromo, GridSpanType.Full))
            val remainingItems = items - 1
            // MAX_NUMBER_OF_ITEMS_IN_ROW is a Float, so this is real division rounded up. For
            // example, 7 remaining items give ceil(1.75) = 2 rows. Zero or negative remaining
            // items give 0 rows.
            val numRows = ceil(remainingItems / MAX_NUMBER_OF_ITEMS_IN_ROW).toInt()
            // Each later row divides what is left by one fewer row. With 9 remaining items there
            // are 3 rows, giving 9/3 = 3, then 6/2 = 3, then 3/1 = 3. A row count below one yields
            // zero.
            val firstRowCount = itemsPerRow(numRows, remainingItems)
            val remainingItemsAfterRow1 = remainingItems - firstRowCount
            val secondRowCount = itemsPerRow(numRows - MIN_NUMBER_OF_UNALLOCATED_ROWS, remainingItemsAfterRow1)
            val remainingItemsAfterRow2 = remainingItemsAfterRow1 - secondRowCount
            val dividerAndSingleSalientCount = itemsPerRow(numRows - MIN_NUMBER_OF_UNALLOCATED_ROWS - MIN_NUMBER_OF_UNALLOCATED_ROWS, remainingItemsAfterRow2)
            addAll(createPromos(firstRowCount, PromoCollectionItemType.MediumPromo))
            addAll(createPromos(secondRowCount, PromoCollectionItemType.MediumPromo))
            // All dividers are added before any list promo. Both groups use the same count, so
            // they also get the same span.
            addAll(createPromos(dividerAndSingleSalientCount, PromoCollectionItemType.Divider))
            addAll(createPromos(dividerAndSingleSalientCount, PromoCollectionItemType.ListPromo))
        }
    }

    companion object {
        const val MIN_NUMBER_OF_UNALLOCATED_ROWS = 1
        const val NO_PROMO = 0
        const val MAX_NUMBER_OF_ITEMS_IN_ROW = 4.0f
    }

    private fun itemsPerRow(numRows: Int, items: Int): Int {
        return if (numRows >= MIN_NUMBER_OF_UNALLOCATED_ROWS) items / numRows else NO_PROMO
    }

    private fun createPromos(promoCount: Int, promoType: PromoCollectionItemType): List<PromoWithSpan> {
        return mutableListOf<PromoWithSpan>().apply {
            val span = spanForPromoCount(promoCount)
            (1..promoCount).forEach { promoIndex ->
                add(
                    PromoWithSpan(
                        promoType,
                        span,
                        promoIndex
                    )
                )
            }
        }
    }

    private fun spanForPromoCount(promoCount: Int): GridSpanType {
        return when (promoCount) {
            1 -> GridSpanType.Full
            2 -> GridSpanType.Half
            3 -> GridSpanType.OneThird
            4 -> GridSpanType.Quarter
            else -> GridSpanType.Full
        }
    }
}
