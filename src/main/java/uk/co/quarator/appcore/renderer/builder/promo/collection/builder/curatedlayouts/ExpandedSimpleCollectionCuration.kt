/*
 * Turns two, three or four items into a single row of medium promos at half, third or quarter
 * width. Five items get two rows of differing widths. Any other count gives an empty list, and
 * every entry carries its position within its row.
 */
package uk.co.quarator.appcore.renderer.builder.promo.collection.builder.curatedlayouts

import uk.co.quarator.appcore.renderer.builder.promo.collection.builder.model.GridSpanType
import uk.co.quarator.appcore.renderer.builder.promo.collection.builder.model.PromoCollectionItemType
import uk.co.quarator.appcore.renderer.builder.promo.collection.builder.model.PromoWithSpan

class ExpandedSimpleCollectionCuration : LayoutGenerator {

    override fun generateLayout(items: Int): List<PromoWithSpan> {
        return mutableListOf<PromoWithSpan>().apply {
            // The five-item and fallback branches return straight out of generateLayout from
            // inside apply, so the list being built there is discarded.
            when (items) {
                // Positions run from 1 to items. For example, 3 items give OneThird entries at
                // positions 1, 2 and 3.
                2 -> (FIRST_ITEM..items).forEach { add(PromoWithSpan(PromoCollectionItemType.MediumPromo, GridSpanType.Half, it)) }
                3 -> (FIRST_ITEM..items).forEach { add(PromoWithSpan(PromoCollectionItemType.MediumPromo, GridSpanType.OneThird, it)) }
                4 -> (FIRST_ITEM..items).forEach { add(PromoWithSpan(PromoCollectionItemType.MediumPromo, GridSpanType.Quarter, it)) }
                // Five items: a row of two halves followed by a row of three thirds
                5 -> return listOf(
                    PromoWithSpan(PromoCollectionItemType.MediumPromo, GridSpanType.Half, FIRST_ITEM),
                    PromoWithSpan(PromoCollectionItemType.MediumPromo, GridSpanType.Half, SECOND_ITEM),
                    PromoWithSpan(PromoCollectionItemType.MediumPromo, GridSpanType.OneThird, FIRST_ITEM),
                    PromoWithSpan(PromoCollectionItemType.MediumPromo, GridSpanType.OneThird, SECOND_ITEM),
                    PromoWithSpan(PromoCollectionItemType.MediumPromo, GridSpanType.OneThird, THIRD_ITEM)
                )
                else -> return emptyList()
            }
        }
    }

    companion object {
        const val FIRST_ITEM = 1
        const val SECOND_ITEM = 2
        const val THIRD_ITEM = 3
    }
}
