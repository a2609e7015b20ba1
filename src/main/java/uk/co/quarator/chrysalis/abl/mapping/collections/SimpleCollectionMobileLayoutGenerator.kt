/*
 * Lays out between two and five horizontal promos for mobile as one full-width column with
 * dividers between them; any count outside that range yields an empty layout.
 */
package uk.co.quarator.chrysalis.abl.mapping.collections

internal class SimpleCollectionMobileLayoutGenerator(private val hasCollectionHeader: Boolean) : LayoutGenerator {
    companion object {
        const val MINIMUM_ALLOWED_PROMO_COUNT = 2
        const val MAXIMUM_ALLOWED_PROMO_COUNT = 5
    }

    private fun isItemCountOutOfRange(itemCount: Int) =
        itemCount !in MINIMUM_ALLOWED_PROMO_COUNT..MAXIMUM_ALLOWED_PROMO_COUNT
    override fun generateLayout(items: Int): List<PromoWithSpan> {
        if (isItemCountOutOfRange(items)) return emptyList()

        val list = mutableListOf<PromoWithSpan>()
        // A leading divider is added only when there is no collection header, so 3 items give 6
        // entries without a header and 5 with one.
        if (!hasCollectionHeader)
            list += PromoWithSpan(HierarchicalCollectionItemType.Divider, GridSpanType.Full)

        repeat(items) { i ->
            if (i > 0)
                list += PromoWithSpan(HierarchicalCollectionItemType.Divider, GridSpanType.Full)

            list += PromoWithSpan(HierarchicalCollectionItemType.HorizontalPromo, GridSpanType.Full)
        }
        return list
    }
}
