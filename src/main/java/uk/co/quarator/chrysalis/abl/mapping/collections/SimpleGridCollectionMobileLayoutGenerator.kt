/*
 * Lays out any number of horizontal promos as one full-width mobile column separated by dividers,
 * with an extra leading divider when there is no collection header; it applies no count range.
 */
package uk.co.quarator.chrysalis.abl.mapping.collections

internal class SimpleGridCollectionMobileLayoutGenerator(private val hasCollectionHeader: Boolean) : LayoutGenerator {
    override fun generateLayout(items: Int): List<PromoWithSpan> = buildList {
        // With no header and 0 items, the result is a single divider.
        if (!hasCollectionHeader)
            this += PromoWithSpan(HierarchicalCollectionItemType.Divider, GridSpanType.Full)

        repeat(items) { i ->
            if (i > 0)
                this += PromoWithSpan(HierarchicalCollectionItemType.Divider, GridSpanType.Full)

            this += PromoWithSpan(HierarchicalCollectionItemType.HorizontalPromo, GridSpanType.Full)
        }
    }
}
