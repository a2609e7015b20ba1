/*
 * Describes one promo collection: a layout type, its ordered FullPromoData items, and the outer
 * spacing above and below.
 */
package uk.co.quarator.appcore.renderer.builder.promo.collection.datatypes

import uk.co.quarator.appcore.renderer.shared.datatypes.Content
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing

data class PromoCollectionData(
    val type: Type,
    val promos: List<FullPromoData>,
    val topOuterSpacing: Spacing,
    val bottomOuterSpacing: Spacing
) : Content {
    /**
     * A sealed set of four layouts, so a when over Type must cover each one; only Carousel and
     * Simple carry settings.
     */
    sealed interface Type {
        data class Carousel(val aspectRatio: Float, val visibleChildren: Float) : Type
        data class Simple(val hasFirstDivider: Boolean) : Type
        data object Hierarchical : Type
        data object SimpleGrid : Type
    }
}
