/*
 * Builds a tablet layout of one full-width large promo followed by up to three rows. The rows
 * share the remaining items as evenly as integer division allows, and each row's width is set by
 * how many items it holds. The third row is emitted twice, first as dividers and then as text-only
 * horizontal promos, with the same count and spans.
 */
package uk.co.quarator.chrysalis.abl.mapping.collections

import kotlin.math.ceil

@Suppress("MagicNumber")
internal class HierarchicalCollectionTabletLayoutsGenerator : LayoutGenerator {
    companion object {
        /**
         * A float, so the division below is not truncated before ceil: 9 items left give
         * ceil(2.25) = 3 rows.
         */
        const val MAX_NUMBER_OF_ITEMS_IN_ROW = 4f
        const val MIN_NUMBER_OF_UNALLOCATED_ROWS = 1
        const val NO_PROMO = 0
    }

    /**
     * One to four items share the row equally; any other count, including 0, whose row is empty
     * anyway, maps to Full.
     */
    private fun spanForPromoCount(promoCount: Int) = when (promoCount) {
        1 -> GridSpanType.Full
        2 -> GridSpanType.Half
        3 -> GridSpanType.OneThird
        4 -> GridSpanType.Quarter
        else -> GridSpanType.Full
    }

    private fun buildPromoRow(promoCount: Int, promoType: HierarchicalCollectionItemType): List<PromoWithSpan> = buildList {
        val spanType = spanForPromoCount(promoCount)
        repeat(promoCount) { i ->
            add(PromoWithSpan(promoType, spanType, itemPositionInRow = i + 1))
        }
    }

    /**
     * Splits itemCount over the receiver's number of unfilled rows; the guard avoids dividing by
     * zero or by a negative number once fewer rows remain.
     */
    private fun Int.itemsPerRow(itemCount: Int): Int = when (this >= MIN_NUMBER_OF_UNALLOCATED_ROWS) {
        true -> itemCount / this
        else -> NO_PROMO
    }

    override fun generateLayout(items: Int): List<PromoWithSpan> {
        val list = mutableListOf<PromoWithSpan>()

        list.add(PromoWithSpan(HierarchicalCollectionItemType.LargePromo, GridSpanType.Full))

        var itemsLeft = items - 1 // Subtract the large promo.

        val numberOfRowsLeft = ceil(itemsLeft / MAX_NUMBER_OF_ITEMS_IN_ROW).toInt()

        // For 10 items, 9 left over 3 rows gives 3, then 6 over 2 gives 3, then 3 over 1 gives 3,
        // so there are three rows of three OneThird entries.
        val firstRowPromoCount = numberOfRowsLeft.itemsPerRow(itemsLeft).also { itemsLeft -= it }
        val secondRowPromoCount = (numberOfRowsLeft - 1).itemsPerRow(itemsLeft).also { itemsLeft -= it }
        val thirdRowPromoCount = (numberOfRowsLeft - 2).itemsPerRow(itemsLeft)

        list.addAll(buildPromoRow(firstRowPromoCount, HierarchicalCollectionItemType.GridPromo))
        list.addAll(buildPromoRow(secondRowPromoCount, HierarchicalCollectionItemType.GridPromo))
        // Same count and span as the text-only row that follows, giving one divider for each
        // text-only promo.
        list.addAll(buildPromoRow(thirdRowPromoCount, HierarchicalCollectionItemType.Divider))
        list.addAll(buildPromoRow(thirdRowPromoCount, HierarchicalCollectionItemType.HorizontalTextOnlyPromo))

        return list
    }
}
