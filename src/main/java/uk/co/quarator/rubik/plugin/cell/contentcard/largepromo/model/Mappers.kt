/*
 * Converts a LargePromoCard into the LargePromoViewModel the presenter binds. Most fields are
 * filled by shared content card mapper extensions, and the card type is derived from its badges.
 */
package uk.co.quarator.rubik.plugin.cell.contentcard.largepromo.model

import uk.co.quarator.rubik.content.promo.LargePromoCard
import uk.co.quarator.rubik.content.promo.PromoCard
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
 * Audio is checked before video, so badges matching both give AUDIO; badges matching neither give
 * BOLD.
 */
private fun PromoCard.promoType(): Type = when {
    badges.isAudioLayout() -> Type.AUDIO
    badges.isVideoLayout() -> Type.VIDEO
    else -> Type.BOLD
}

/**
 * The link is the topic's text and is null when there is no topic, which later hides the divider;
 * subtitle is not passed and stays null.
 */
fun LargePromoCard.toClassicLargePromoViewModel() = LargePromoViewModel(
    id = uniqueId(),
    type = promoType(),
    title = text,
    image = createImage(),
    lastUpdated = lastUpdated(),
    link = topic?.text,
    badge = createBadge(),
    cardEvent = cardIntent(),
    linkEvent = linkIntent(),
    orderedBadge = createOrderedBadge(),
    sizingMethod = sizingMethod()
)
