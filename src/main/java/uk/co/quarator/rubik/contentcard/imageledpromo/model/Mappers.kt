/*
 * Converts an ImageLedPromoCard into an ImageLedPromoViewModel: the layout type comes from the
 * card's badges, and every other field is filled by shared content-card helper extensions.
 */
package uk.co.quarator.rubik.contentcard.imageledpromo.model

import uk.co.quarator.rubik.content.promo.ImageLedPromoCard
import uk.co.quarator.rubik.content.promo.PromoCard
import uk.co.quarator.rubik.contentcard.cardIntent
import uk.co.quarator.rubik.contentcard.createBadge
import uk.co.quarator.rubik.contentcard.createImage
import uk.co.quarator.rubik.contentcard.createOrderedBadge
import uk.co.quarator.rubik.contentcard.isGalleryLayout
import uk.co.quarator.rubik.contentcard.linkIntent
import uk.co.quarator.rubik.contentcard.sizingMethod
import uk.co.quarator.rubik.contentcard.uniqueId

/**
 * A card gets GALLERY only when isGalleryLayout accepts its badges; every other card gets BOLD.
 */
private fun PromoCard.toLayoutType() = if (isGalleryLayout(badges)) Type.GALLERY else Type.BOLD

/**
 * The link text comes from the card's topic, so a card with no topic yields a null link.
 */
fun ImageLedPromoCard.toImageLedPromoViewModel() = ImageLedPromoViewModel(
		id = uniqueId(),
		type = toLayoutType(),
		title = text,
		image = createImage(),
		link = topic?.text,
		badge = createBadge(),
		cardIntent = cardIntent(),
		linkIntent = linkIntent(),
		orderedBadge = createOrderedBadge(),
		sizingMethod = sizingMethod()
)
