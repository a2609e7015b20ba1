/*
 * Splits a collection's item count into a mobile layout and turns the counts into PromoWithSpan
 * entries. The layout is one large promo, up to four half-width grid promos, horizontal promos and
 * text-only horizontal promos. generateLayout creates one PromoCount and passes it, with the
 * running count of items left, through three allocate steps in a fixed order. Each step sets one
 * field and may move items into the horizontal block from another field. buildPromos then expands
 * the final counts into a flat list. With each type capped at four, at most 13 items are placed.
 */
package uk.co.quarator.chrysalis.abl.mapping.collections

@Suppress("MagicNumber")
internal class HierarchicalCollectionMobileLayoutsGenerator : LayoutGenerator {
    companion object {
        /**
         * Cap on how many items any one allocate step takes from the items left.
         */
        const val MAX_NUMBER_OF_ITEMS_PER_PROMO_TYPE = 4
        /**
         * Divisor for the parity test in isOddCount, so the grid block always holds whole rows of
         * two.
         */
        const val MAX_NUMBER_OF_ITEMS_IN_ROW = 2
        const val SINGLE_PROMO = 1
        const val BORROW_TWO_PROMOS = 2
    }

    /**
     * Mutable counts shared by the allocate steps; the large count stays 1, and the others start
     * at 0 and are overwritten in call order.
     */
    private data class PromoCount(
        val largePromoCount: Int = 1,
        var gridPromoCount: Int = 0,
        var horizontalPromoCount: Int = 0,
        var horizontalTextOnlyPromoCount: Int = 0
    )

    private fun createDividerPromo() = PromoWithSpan(
        itemType = HierarchicalCollectionItemType.Divider,
        spanType = GridSpanType.Full
    )
    /**
     * Emits the blocks in a fixed order (large, grid, horizontal, text-only), with a divider
     * before every horizontal and text-only promo but none before large or grid ones.
     */
    private fun buildPromos(promoCount: PromoCount) = buildList {
        addAll(createPromos(promoCount.largePromoCount, HierarchicalCollectionItemType.LargePromo, GridSpanType.Full, false))
        addAll(createPromos(promoCount.gridPromoCount, HierarchicalCollectionItemType.GridPromo, GridSpanType.Half, false))
        addAll(createPromos(promoCount.horizontalPromoCount, HierarchicalCollectionItemType.HorizontalPromo, GridSpanType.Full, true))
        addAll(createPromos(promoCount.horizontalTextOnlyPromoCount, HierarchicalCollectionItemType.HorizontalTextOnlyPromo, GridSpanType.Full, true))
    }
    /**
     * Sets the grid count to the items left capped at four, less one when that is odd, so 3 left
     * gives 2 and 5 left gives 4; generateLayout subtracts the returned count.
     */
    private fun allocateLargePromos(promoCount: PromoCount, itemsLeft: Int): Int {
        promoCount.gridPromoCount = itemsLeft.coerceAtMost(MAX_NUMBER_OF_ITEMS_PER_PROMO_TYPE)
        reduceLargeIfOdd(promoCount, itemsLeft)
        return promoCount.gridPromoCount
    }

    /**
     * Sets the horizontal count. A lone horizontal promo takes two grid promos when the grid has
     * two, so 4 grid plus 1 becomes 2 grid plus 3.
     */
    private fun allocateGridPromos(promoCount: PromoCount, itemsLeft: Int): Int {
        promoCount.horizontalPromoCount = itemsLeft.coerceAtMost(MAX_NUMBER_OF_ITEMS_PER_PROMO_TYPE)
        adjustSingleGridPromo(promoCount)
        return promoCount.horizontalPromoCount
    }

    /**
     * Sets the text-only count to the items left capped at four; a lone text-only promo is moved
     * into the horizontal block instead, so 1 left gives 0 text-only and one more horizontal.
     */
    private fun allocateHorizontalPromos(promoCount: PromoCount, itemsLeft: Int): Int {
        promoCount.horizontalTextOnlyPromoCount = itemsLeft.coerceAtMost(MAX_NUMBER_OF_ITEMS_PER_PROMO_TYPE)
        adjustSingleHorizontalPromo(promoCount)
        return promoCount.horizontalTextOnlyPromoCount
    }

    /**
     * Kotlin's % keeps the dividend's sign, so the -1 left when items is 0 is never treated as
     * odd.
     */
    private fun isOddCount(itemsLeft: Int) = itemsLeft.coerceAtMost(MAX_NUMBER_OF_ITEMS_PER_PROMO_TYPE) % MAX_NUMBER_OF_ITEMS_IN_ROW == SINGLE_PROMO
    /**
     * Each entry's position comes from spanFor on its 1-based index, so half-width grid promos
     * alternate 1, 2, 1, 2 and full-width ones are all 1; a count of zero or less adds nothing.
     */
    private fun createPromos(promoCount: Int, itemType: HierarchicalCollectionItemType, spanType: GridSpanType, shouldAddDivider: Boolean) = buildList {
        repeat(promoCount) { i ->
            if (shouldAddDivider) add(createDividerPromo())
            add(PromoWithSpan(itemType, spanType, itemPositionInRow = spanFor(i + 1, spanType)))
        }
    }

    /**
     * Returns a position in the row, not a span: 2 for even-indexed half-width items, otherwise 1.
     */
    private fun spanFor(i: Int, spanType: GridSpanType) = if (spanType == GridSpanType.Half && !i.isOdd()) 2 else 1

    private fun adjustSingleGridPromo(promoCount: PromoCount) {
        // Needs at least two grid promos to move, so with 0 grid a lone horizontal promo stays
        // alone.
        if (promoCount.horizontalPromoCount == SINGLE_PROMO && promoCount.gridPromoCount >= BORROW_TWO_PROMOS) {
            promoCount.gridPromoCount = promoCount.gridPromoCount - BORROW_TWO_PROMOS
            promoCount.horizontalPromoCount = promoCount.horizontalPromoCount + BORROW_TWO_PROMOS
        }
    }

    private fun reduceLargeIfOdd(promoCount: PromoCount, itemsLeft: Int) {
        if (isOddCount(itemsLeft)) {
            promoCount.gridPromoCount = promoCount.gridPromoCount - 1
        }
    }

    private fun adjustSingleHorizontalPromo(promoCount: PromoCount) {
        if (promoCount.horizontalTextOnlyPromoCount == SINGLE_PROMO) {
            promoCount.horizontalTextOnlyPromoCount = promoCount.horizontalTextOnlyPromoCount - SINGLE_PROMO
            promoCount.horizontalPromoCount = promoCount.horizontalPromoCount + SINGLE_PROMO
        }
    }

    override fun generateLayout(items: Int): List<PromoWithSpan> {
        val promoCount = PromoCount()

        var itemsLeft = items
        // The large promo is always emitted, even when items is 0 or 1.
        itemsLeft -= promoCount.largePromoCount
        itemsLeft -= allocateLargePromos(promoCount, itemsLeft)
        // allocateGridPromos returns the count after borrowing, so itemsLeft can go negative: for
        // 6 items, 5 are left and grid takes 4; the 1 left becomes 2 grid and 3 horizontal, which
        // leaves -2, and the text-only step then adds nothing.
        itemsLeft -= allocateGridPromos(promoCount, itemsLeft)
        // Its return value is not needed because nothing is allocated after the text-only promos.
        allocateHorizontalPromos(promoCount, itemsLeft)

        return buildPromos(promoCount)
    }
}
