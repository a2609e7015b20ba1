/*
 * Rewrites a promo layout for accessibility. When forceToNonGrid is set, each medium promo that
 * does not span the full width is replaced by a full-width divider followed by a full-width small
 * promo, so it no longer shares a grid row. All other entries pass through unchanged and in order.
 */
package uk.co.quarator.appcore.renderer.builder.promo.collection.builder.accessibility

import uk.co.quarator.appcore.renderer.builder.promo.collection.builder.model.GridSpanType
import uk.co.quarator.appcore.renderer.builder.promo.collection.builder.model.PromoCollectionItemType
import uk.co.quarator.appcore.renderer.builder.promo.collection.builder.model.PromoWithSpan

object PromoCollectionA11yManager {
    private fun splitMediumPromosIntoSmall(promoWithSpans: List<PromoWithSpan>): List<PromoWithSpan> =
        promoWithSpans.map { promoWithSpan ->
            if (promoWithSpan.itemType == PromoCollectionItemType.MediumPromo) {
                if (promoWithSpan.spanType != GridSpanType.Full) {
                    // Adds one layout entry for each converted promo. The inserted divider has no
                    // matching promo data, and the divider count in
                    // layoutPromosAndDividersIntoRows makes up for this offset.
                    listOf(
                        PromoWithSpan(PromoCollectionItemType.Divider, GridSpanType.Full),
                        promoWithSpan.copy(
                            itemType = PromoCollectionItemType.SmallPromo,
                            spanType = GridSpanType.Full,
                        ),
                    )
                } else {
                    listOf(promoWithSpan)
                }
            } else {
                listOf(promoWithSpan)
            }
        }.flatten()

    fun List<PromoWithSpan>.convertMediumPromosInAGridToSmallPromos(
        forceToNonGrid: Boolean,
    ): List<PromoWithSpan> =
        if (forceToNonGrid) {
            splitMediumPromosIntoSmall(this)
        } else {
            // With forceToNonGrid false, the same list instance is returned, not a copy.
            this
        }
}
