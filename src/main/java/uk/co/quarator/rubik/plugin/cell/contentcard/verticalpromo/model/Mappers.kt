/*
 * Maps small vertical and small carousel promo cards to the same VerticalPromoViewModel with
 * identical field mapping, so both card kinds render through the vertical promo delegate. Each
 * extension gathers the id, badges, image, timestamp, link and intents from the card's own mapper
 * helpers. The display type is derived from the card's badges.
 */
package uk.co.quarator.rubik.plugin.cell.contentcard.verticalpromo.model

import uk.co.quarator.rubik.content.promo.PromoCard
import uk.co.quarator.rubik.content.promo.SmallCarouselPromoCard
import uk.co.quarator.rubik.content.promo.SmallVerticalPromoCard
import uk.co.quarator.rubik.plugin.cell.contentcard.mapper.cardIntent
import uk.co.quarator.rubik.plugin.cell.contentcard.mapper.createBadge
import uk.co.quarator.rubik.plugin.cell.contentcard.mapper.createImage
import uk.co.quarator.rubik.plugin.cell.contentcard.mapper.createOrderedBadge
import uk.co.quarator.rubik.plugin.cell.contentcard.mapper.lastUpdated
import uk.co.quarator.rubik.plugin.cell.contentcard.mapper.linkIntent
import uk.co.quarator.rubik.plugin.cell.contentcard.mapper.sizingMethod
import uk.co.quarator.rubik.plugin.cell.contentcard.mapper.uniqueId
import uk.co.quarator.rubik.plugin.cell.contentcard.mapper.isAudioLayout
import uk.co.quarator.rubik.plugin.cell.contentcard.mapper.isVideoLayout

/**
 * link comes from the topic text and may be null. The unnamed null fills the constructor parameter
 * that follows orderedBadge in declaration order.
 */
fun SmallVerticalPromoCard.toClassicVerticalPromoViewModel() = VerticalPromoViewModel(
    id = uniqueId(),
    type = createPromoCardType(this),
    title = text,
    badge = createBadge(),
    image = createImage(),
    lastUpdated = lastUpdated(),
    link = topic?.text,
    cardIntent = cardIntent(),
    linkIntent = linkIntent(),
    orderedBadge = createOrderedBadge(),
    null,
    sizingMethod = sizingMethod()
)

fun SmallCarouselPromoCard.toClassicVerticalPromoViewModel() = VerticalPromoViewModel(
    id = uniqueId(),
    type = createPromoCardType(this),
    title = text,
    badge = createBadge(),
    image = createImage(),
    lastUpdated = lastUpdated(),
    link = topic?.text,
    cardIntent = cardIntent(),
    linkIntent = linkIntent(),
    orderedBadge = createOrderedBadge(),
    null,
    sizingMethod = sizingMethod()
)

/**
 * The audio check runs before the video check, so badges that satisfy both give AUDIO. Badges that
 * satisfy neither fall back to BOLD.
 */
private fun createPromoCardType(card: PromoCard): Type {
    val badges = card.badges
    return when {
        badges.isAudioLayout() -> Type.AUDIO
        badges.isVideoLayout() -> Type.VIDEO
        else -> Type.BOLD
    }
}
