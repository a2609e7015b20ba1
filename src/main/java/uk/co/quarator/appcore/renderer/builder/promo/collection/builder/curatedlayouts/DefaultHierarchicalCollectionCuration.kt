/*
 * Splits an item count into one large promo, a grid of half-width medium promos, small promos and
 * text-only list promos, and then turns those counts into a flat list of layout entries. Each
 * group is first capped at four. generateLayout passes a running count of free slots through the
 * grid, horizontal and text-only allocators in that order. All of them write into one shared
 * PromoCount, and the rebalancers can move promos between groups. collectPromos then emits the
 * groups in a fixed order.
 */
package uk.co.quarator.appcore.renderer.builder.promo.collection.builder.curatedlayouts

import uk.co.quarator.appcore.renderer.builder.promo.collection.builder.model.GridSpanType
import uk.co.quarator.appcore.renderer.builder.promo.collection.builder.model.PromoCollectionItemType
import uk.co.quarator.appcore.renderer.builder.promo.collection.builder.model.PromoWithSpan
import kotlin.math.min

class DefaultHierarchicalCollectionCuration : LayoutGenerator {

    override fun generateLayout(items: Int): List<PromoWithSpan> {
        val promoCount = PromoCount()

        // The single large promo is taken first, so 6 items leave 5 slots.
        var availableSlots = items - promoCount.largePromoCount

        // The grid must be settled before the horizontal step, because the horizontal rebalance
        // borrows from it. For 6 items: 5 slots give a grid of 4, leaving 1. That lone horizontal
        // promo borrows two from the grid, giving grid 2 and horizontal 3. Slots then drop to -2,
        // so no text-only promos follow.
        availableSlots -= allocateGridPromos(promoCount, availableSlots)
        availableSlots -= allocateHorizontalPromos(promoCount, availableSlots)
        // The return value is unused here. For 10 items the counts are grid 4, horizontal 4 and
        // text-only 1, and the lone text-only promo then turns the horizontal count into 5.
        allocateHorizontalTextOnlyPromos(promoCount, availableSlots)

        return collectPromos(promoCount)
    }

    /**
     * Shared tally that the allocators and rebalancers update in place. Only the large count is
     * fixed, at one.
     */
    private data class PromoCount(
        val largePromoCount: Int = SINGLE_PROMO,
        var gridPromoCount: Int = 0,
        var horizontalPromoCount: Int = 0,
        var horizontalTextOnlyPromoCount: Int = 0
    )

    /**
     * Caps the grid at four and then drops one when the slot count is odd, so the half-width grid
     * fills whole rows. For example, 3 slots give a grid of 2. The final count is returned so the
     * caller can subtract it.
     */
    private fun allocateGridPromos(promoCount: PromoCount, items: Int): Int {
        val maxGridPromos = min(items, MAX_NUMBER_OF_ITEMS_PER_PROMO_TYPE)
        promoCount.gridPromoCount = maxGridPromos
        reduceGridIfOdd(promoCount, items)
        return promoCount.gridPromoCount
    }

    /**
     * Returns the count after rebalancing, which can be three after borrowing two from the grid.
     * In that case the caller subtracts more than this step was given, and the running slot count
     * can go negative.
     */
    private fun allocateHorizontalPromos(promoCount: PromoCount, items: Int): Int {
        val maxHorizontalPromos = min(items, MAX_NUMBER_OF_ITEMS_PER_PROMO_TYPE)
        promoCount.horizontalPromoCount = maxHorizontalPromos
        rebalanceSingleHorizontal(promoCount)
        return promoCount.horizontalPromoCount
    }

    private fun allocateHorizontalTextOnlyPromos(promoCount: PromoCount, items: Int): Int {
        val maxTextPromos = min(items, MAX_NUMBER_OF_ITEMS_PER_PROMO_TYPE)
        promoCount.horizontalTextOnlyPromoCount = maxTextPromos
        rebalanceSingleTextOnly(promoCount)
        return promoCount.horizontalTextOnlyPromoCount
    }

    // A lone horizontal promo takes two promos from the grid, when the grid has two to give
    private fun rebalanceSingleHorizontal(promoCount: PromoCount) {
        if (promoCount.horizontalPromoCount == SINGLE_PROMO && promoCount.gridPromoCount >= BORROW_TWO_PROMOS) {
            promoCount.gridPromoCount -= BORROW_TWO_PROMOS
            promoCount.horizontalPromoCount += BORROW_TWO_PROMOS
        }
    }

    // A lone text-only promo is shown as a horizontal promo instead
    private fun rebalanceSingleTextOnly(promoCount: PromoCount) {
        if (promoCount.horizontalTextOnlyPromoCount == SINGLE_PROMO) {
            promoCount.horizontalTextOnlyPromoCount -= SINGLE_PROMO
            promoCount.horizontalPromoCount += SINGLE_PROMO
        }
    }

    private fun reduceGridIfOdd(promoCount: PromoCount, items: Int) {
        if (isOddPromoCount(items)) {
            promoCount.gridPromoCount -= SINGLE_PROMO
        }
    }

    private fun isOddPromoCount(items: Int): Boolean {
        // Only the capped count is tested, so 5 or more slots count as even.
        return min(items, MAX_NUMBER_OF_ITEMS_PER_PROMO_TYPE) % MAX_NUMBER_OF_ITEMS_IN_ROW == SINGLE_PROMO
    }

    private fun isOddPromoIndex(index: Int): Boolean {
        return !isEvenPromoIndex(index)
    }

    private fun isEvenPromoIndex(index: Int): Boolean {
        return index % MAX_NUMBER_OF_ITEMS_IN_ROW == 0
    }

    /**
     * A count of zero or less adds nothing, because the range 1..count is then empty.
     */
    private fun collectPromos(promoCount: PromoCount): List<PromoWithSpan> {
        return ArrayList<PromoWithSpan>().apply {
            addAll(createPromos(promoCount.largePromoCount, PromoCollectionItemType.LargePromo))
            addAll(createPromos(promoCount.gridPromoCount, PromoCollectionItemType.MediumPromo, GridSpanType.Half))
            addAll(createPromos(promoCount.horizontalPromoCount, PromoCollectionItemType.SmallPromo, shouldAddDivider = true))
            addAll(createPromos(promoCount.horizontalTextOnlyPromoCount, PromoCollectionItemType.ListPromo, shouldAddDivider = true))
        }
    }

    private fun createPromos(
        promoCount: Int,
        itemType: PromoCollectionItemType,
        spanType: GridSpanType = GridSpanType.Full,
        shouldAddDivider: Boolean = false
    ): List<PromoWithSpan> {
        return ArrayList<PromoWithSpan>().apply {

            (SINGLE_PROMO..promoCount).forEach { promoIndex ->

                if (shouldAddDivider) {
                    // Each divider is added before its promo, so even the first small or list
                    // promo gets one.
                    add(createDivider())
                }

                add(
                    PromoWithSpan(itemType, spanType, spanFor(promoIndex, spanType))
                )
            }
        }
    }

    /**
     * Half-width grid entries get 1, 2, 1, 2 by index. Every other span type gets 1.
     */
    private fun spanFor(promoIndex: Int, spanType: GridSpanType): Int {
        return if (spanType == GridSpanType.Half && !isOddPromoIndex(promoIndex)) {
            MAX_NUMBER_OF_ITEMS_IN_ROW
        } else {
            SINGLE_PROMO
        }
    }

    private fun createDivider(): PromoWithSpan {
        return PromoWithSpan(PromoCollectionItemType.Divider, GridSpanType.Full, SINGLE_PROMO)
    }

    companion object {
        const val SINGLE_PROMO = 1
        const val BORROW_TWO_PROMOS = 2
        const val MAX_NUMBER_OF_ITEMS_PER_PROMO_TYPE = 4
        const val MAX_NUMBER_OF_ITEMS_IN_ROW = 2
    }
}
