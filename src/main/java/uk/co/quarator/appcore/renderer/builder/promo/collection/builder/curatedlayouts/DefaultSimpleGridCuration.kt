/*
 * Builds a divider-separated column of full-width small promos, with a leading divider when there
 * is no header, for any item count.
 */
package uk.co.quarator.appcore.renderer.builder.promo.collection.builder.curatedlayouts

import uk.co.quarator.appcore.renderer.builder.promo.collection.builder.model.GridSpanType
import uk.co.quarator.appcore.renderer.builder.promo.collection.builder.model.PromoCollectionItemType
import uk.co.quarator.appcore.renderer.builder.promo.collection.builder.model.PromoWithSpan

class DefaultSimpleGridCuration(
    private val hasCollectionHeader: Boolean
) : LayoutGenerator {

    override fun generateLayout(items: Int): List<PromoWithSpan> {
        return mutableListOf<PromoWithSpan>().apply {

            // With zero or fewer items, the result is just this divider, or an empty list when a
            // header is present.
            if (!hasCollectionHeader) add(PromoWithSpan(PromoCollectionItemType.Divider, GridSpanType.Full))

            (0 until items).forEach { item ->
                if (item > 0) {
                    add(PromoWithSpan(PromoCollectionItemType.Divider, GridSpanType.Full))
                }
                add(PromoWithSpan(PromoCollectionItemType.SmallPromo, GridSpanType.Full))
            }
        }
    }
}
