/*
 * Converts a small horizontal promo card into a HorizontalPromoViewModel. Each field is filled by
 * the shared content-card mapper helpers, and the layout type is chosen from the card's badges by
 * the private type() helper.
 */
package uk.co.quarator.rubik.plugin.cell.contentcard.horizontalpromo.model

import uk.co.quarator.rubik.content.promo.PromoCard
import uk.co.quarator.rubik.content.promo.SmallHorizontalPromoCard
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
 * subtitle is never passed here, so it always stays null. link is null when the card has no topic.
 */
fun SmallHorizontalPromoCard.toClassicHorizontalPromoViewModel(): HorizontalPromoViewModel {
    return HorizontalPromoViewModel(
        id = uniqueId(),
        type = type(),
        title = text,
        image = createImage(),
        lastUpdated = lastUpdated(),
        link = topic?.text,
        badge = createBadge(),
        cardIntent = cardIntent(),
        linkIntent = linkIntent(),
        orderedBadge = createOrderedBadge(),
        sizingMethod = sizingMethod()
    )
}

/**
 * The audio check runs before the video check, so badges that match both give AUDIO. Any other
 * case, including no match, falls back to BOLD.
 */
private fun PromoCard.type(): Type = when {
    badges.isAudioLayout() -> Type.AUDIO
    badges.isVideoLayout() -> Type.VIDEO
    else -> Type.BOLD
} ?: Type.BOLD
