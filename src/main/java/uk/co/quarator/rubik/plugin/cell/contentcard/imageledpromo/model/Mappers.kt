/*
 * Maps an ImageLedPromoCard into the view model the delegate renders. It uses the shared
 * content-card mappers for the id, image, badges, intents and sizing, and derives the card type
 * from the card's badges.
 */
package uk.co.quarator.rubik.plugin.cell.contentcard.imageledpromo.model

import uk.co.quarator.rubik.content.promo.ImageLedPromoCard
import uk.co.quarator.rubik.content.promo.PromoCard
import uk.co.quarator.rubik.plugin.cell.contentcard.mapper.cardIntent
import uk.co.quarator.rubik.plugin.cell.contentcard.mapper.createBadge
import uk.co.quarator.rubik.plugin.cell.contentcard.mapper.createImage
import uk.co.quarator.rubik.plugin.cell.contentcard.mapper.createOrderedBadge
import uk.co.quarator.rubik.plugin.cell.contentcard.mapper.linkIntent
import uk.co.quarator.rubik.plugin.cell.contentcard.mapper.sizingMethod
import uk.co.quarator.rubik.plugin.cell.contentcard.mapper.uniqueId
import uk.co.quarator.rubik.plugin.cell.contentcard.mapper.isGalleryLayout

fun ImageLedPromoCard.toClassicImageLedPromoViewModel() = ImageLedPromoViewModel(
    id = uniqueId(),
    type = resolveType(this)!!,
    title = text,
    image = createImage(),
    link = topic?.text,
    badge = createBadge(),
    cardIntent = cardIntent(),
    linkIntent = linkIntent(),
    orderedBadge = createOrderedBadge(),
    sizingMethod = this.sizingMethod()
)

/**
 * A card with badges is GALLERY when isGalleryLayout() holds and BOLD otherwise. Without a badges
 * list there is no type.
 */
private fun resolveType(card: PromoCard): Type? {
    val badges = card.badges
    if (badges != null) {
        return if (badges.isGalleryLayout()) {
            Type.GALLERY
        } else {
            Type.BOLD
        }
    }
    return null
}
