/*
 * Pairs an item kind with its grid span; row position defaults to 1.
 */
package uk.co.quarator.appcore.renderer.builder.promo.collection.builder.model

data class PromoWithSpan(
    val itemType: PromoCollectionItemType,
    val spanType: GridSpanType,
    val itemPositionInRow: Int = 1
)
