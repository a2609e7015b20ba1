/*
 * Places every item as a quarter-width grid promo, wrapping into rows of four.
 */
package uk.co.quarator.chrysalis.abl.mapping.collections

@Suppress("MagicNumber")
internal class SimpleGridCollectionTabletLayoutGenerator : LayoutGenerator {
    companion object {
        const val MAX_NUMBER_OF_COLUMNS = 4
    }

    override fun generateLayout(items: Int): List<PromoWithSpan> {
        val list = mutableListOf<PromoWithSpan>()

        for (i in 0 until items) {
            // mod gives positions cycling from 1 to 4, so the sixth item (i = 5) is position 2 of
            // its row.
            val position = i.mod(MAX_NUMBER_OF_COLUMNS) + 1
            list += PromoWithSpan(HierarchicalCollectionItemType.GridPromo, GridSpanType.Quarter, position)
        }
        return list
    }
}
