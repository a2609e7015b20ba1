package uk.co.quarator.appcore.renderer.builder.promo.collection.builder.curatedlayouts

import uk.co.quarator.appcore.renderer.builder.promo.collection.builder.model.PromoWithSpan

/**
 * Lays out a collection of the given number of promos: which kind of item goes where, and how
 * much of a row each spans.
 */
interface LayoutGenerator {
    fun generateLayout(items: Int): List<PromoWithSpan>
}
