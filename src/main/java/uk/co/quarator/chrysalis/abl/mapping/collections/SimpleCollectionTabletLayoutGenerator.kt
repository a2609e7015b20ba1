/*
 * Maps two to five items to fixed tablet rows of grid promos, and any other count to an empty
 * list.
 */
package uk.co.quarator.chrysalis.abl.mapping.collections

internal class SimpleCollectionTabletLayoutGenerator : LayoutGenerator {
    companion object {
        const val FIRST_ITEM = 1
        const val SECOND_ITEM = 2
        const val THIRD_ITEM = 3
    }

    override fun generateLayout(items: Int): List<PromoWithSpan> {
        return when (items) {
            // Every entry in a row shares one span, and positions run from 1.
            2 -> (FIRST_ITEM..items).map { itemPositionInRow -> PromoWithSpan(HierarchicalCollectionItemType.GridPromo, GridSpanType.Half, itemPositionInRow) }

            3 -> (FIRST_ITEM..items).map { itemPositionInRow -> PromoWithSpan(HierarchicalCollectionItemType.GridPromo, GridSpanType.OneThird, itemPositionInRow) }

            4 -> (FIRST_ITEM..items).map { itemPositionInRow -> PromoWithSpan(HierarchicalCollectionItemType.GridPromo, GridSpanType.Quarter, itemPositionInRow) }

            // Five items become two rows, a half-width pair and then three thirds, with positions
            // restarting at 1 for the second row.
            5 -> listOf(
                PromoWithSpan(HierarchicalCollectionItemType.GridPromo, GridSpanType.Half, FIRST_ITEM),
                PromoWithSpan(HierarchicalCollectionItemType.GridPromo, GridSpanType.Half, SECOND_ITEM),
                PromoWithSpan(HierarchicalCollectionItemType.GridPromo, GridSpanType.OneThird, FIRST_ITEM),
                PromoWithSpan(HierarchicalCollectionItemType.GridPromo, GridSpanType.OneThird, SECOND_ITEM),
                PromoWithSpan(HierarchicalCollectionItemType.GridPromo, GridSpanType.OneThird, THIRD_ITEM),
            )
            else -> listOf()
        }
    }
}
