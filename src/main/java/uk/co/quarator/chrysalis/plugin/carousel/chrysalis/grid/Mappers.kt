/*
 * Converts a GridCarousel from content into the cell view model for the grid carousel. Only promo
 * cards that pass the square-text-over-image filter are kept. Each kept card becomes an item whose
 * click event carries a CARD action with the card's link as payload.
 */
package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.grid

import timber.log.Timber
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.grid.item.SquareTextOverImageItem
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.shared.items.Image
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.utils.filterSquareTextOverImage
import uk.co.quarator.rubik.content.carousel.GridCarousel
import uk.co.quarator.rubik.content.promo.PromoCard
import uk.co.quarator.rubik.plugin.cell.CellViewModel
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.uiaction.Action

internal fun GridCarousel.toGridCarouselViewModel(): CellViewModel? {
    val squareTextOverImagePromoCards = filterSquareTextOverImage(items.filterIsInstance<PromoCard>())

    // An empty carousel cannot be shown, so this logs an error and returns null instead of a view
    // model, and callers must handle null.
    if (squareTextOverImagePromoCards.isEmpty()) {
        Timber.e("No SquareTextOverImagePromoCard were found. Can not display an empty carousel.")
        return null
    }
    return GridCarouselViewModel(
        data =
            squareTextOverImagePromoCards.map { promoCard ->
                SquareTextOverImageItem(
                    text = promoCard.text,
                    image =
                        promoCard.image?.let { image ->
                            Image(
                                url = image.source.url,
                                aspectRatio = image.source.aspectRatio,
                                sizingMethod = image.source.sizingMethod,
                                altText = image.metadata?.altText,
                                carouselCopyrightText = image.metadata?.copyrightText,
                            )
                        },
                    event = PluginItemEvent.ItemClickEvent(action = Action.CARD, payload = promoCard.link),
                )
            },
        trackedEvents = this.trackedEvents ?: emptyList(),
        numberOfRows = this.numberOfRows,
    )
}
