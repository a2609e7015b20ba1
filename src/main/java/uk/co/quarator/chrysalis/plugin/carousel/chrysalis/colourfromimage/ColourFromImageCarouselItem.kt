/*
 * Card models for the colour-from-image carousel: either an image card or a text card with an
 * emphasis flag.
 */
package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.colourfromimage

import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.shared.items.Image

sealed class ColourFromImageCarouselItem {
    data class OverviewImageCardViewModel(val image: Image) : ColourFromImageCarouselItem()
    data class OverviewTextCardViewModel(val text: String, val isEmphasised: Boolean) : ColourFromImageCarouselItem()
}
