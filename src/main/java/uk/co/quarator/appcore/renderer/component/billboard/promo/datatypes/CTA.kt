package uk.co.quarator.appcore.renderer.component.billboard.promo.datatypes

import uk.co.quarator.appcore.renderer.shared.datatypes.Link

/**
 * The call to action of a billboard promo; the product, when known, gives the icon beside the text.
 */
data class CTA(
    val text: String,
    val link: Link?,
    val product: Product?,
)
