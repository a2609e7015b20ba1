/*
 * Builds a column of two to five full-width small promos separated by dividers. An extra leading
 * divider is added when the collection has no header. Any count outside that range yields an empty
 * list.
 */
package uk.co.quarator.appcore.renderer.builder.promo.collection.builder.curatedlayouts

import uk.co.quarator.appcore.renderer.builder.promo.collection.builder.model.GridSpanType
import uk.co.quarator.appcore.renderer.builder.promo.collection.builder.model.PromoCollectionItemType
import uk.co.quarator.appcore.renderer.builder.promo.collection.builder.model.PromoWithSpan

class DefaultSimpleCollectionCuration(
    private val hasCollectionHeader: Boolean
) : LayoutGenerator {

    override fun generateLayout(items: Int): List<PromoWithSpan> {
        return if (isItemCountOutOfRange(items)) {
            listOf()
        } else {
            mutableListOf<PromoWithSpan>().apply {

                // With no header, 3 items give divider, promo, divider, promo, divider, promo.
                // With a header, the first divider is left out.
                if (needsLeadingDivider()) {
                    add(PromoWithSpan(PromoCollectionItemType.Divider, GridSpanType.Full))
                }

                (0 until items).forEach { item ->
                    if (item > 0) {
                        add(PromoWithSpan(PromoCollectionItemType.Divider, GridSpanType.Full))
                    }
                    add(PromoWithSpan(PromoCollectionItemType.SmallPromo, GridSpanType.Full))
                }
            }
        }
    }

    /**
     * Both bounds are inclusive, so 2 and 5 are accepted.
     */
    private fun isItemCountOutOfRange(items: Int) =
        items < MINIMUM_ALLOWED_PROMO_COUNT || items > MAXIMUM_ALLOWED_PROMO_COUNT

    private fun needsLeadingDivider(): Boolean {
        return !hasCollectionHeader
    }

    companion object {
        const val MINIMUM_ALLOWED_PROMO_COUNT = 2
        const val MAXIMUM_ALLOWED_PROMO_COUNT = 5
    }
}
