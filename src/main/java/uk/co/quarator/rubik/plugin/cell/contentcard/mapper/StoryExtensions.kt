/*
 * Extension functions that turn a PromoCard into content-card display values: the badges, image,
 * click events, image sizing, timestamp and id. Private helpers split the card's badge list into
 * ordered and non-ordered badges and format durations. lastUpdated on PromoCard hands dated cards
 * to the DatedPromoCard overload, which picks a long or short timestamp by card subtype.
 */
package uk.co.quarator.rubik.plugin.cell.contentcard.mapper

import uk.co.quarator.rubik.common.formatElapsedTime
import uk.co.quarator.rubik.content.badge.AudioBadge
import uk.co.quarator.rubik.content.badge.Badge
import uk.co.quarator.rubik.content.badge.GalleryBadge
import uk.co.quarator.rubik.content.badge.LiveBadge
import uk.co.quarator.rubik.content.badge.OrderedBadge
import uk.co.quarator.rubik.content.badge.VideoBadge
import uk.co.quarator.rubik.content.promo.DatedPromoCard
import uk.co.quarator.rubik.content.promo.LargePromoCard
import uk.co.quarator.rubik.content.promo.PromoCard
import uk.co.quarator.rubik.content.promo.SmallCarouselPromoCard
import uk.co.quarator.rubik.content.promo.SmallHorizontalPromoCard
import uk.co.quarator.rubik.content.promo.SmallVerticalPromoCard
import uk.co.quarator.rubik.content.promo.VideoPackagePromoCard
import uk.co.quarator.rubik.content.sizing.ImageSizingMethod
import uk.co.quarator.rubik.content.sizing.NoWidthMethod
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.cell.contentcard.model.ContentCardBadge
import uk.co.quarator.rubik.plugin.cell.contentcard.model.Image
import uk.co.quarator.rubik.rubiktime.LastUpdated
import uk.co.quarator.rubik.uiaction.Action

/**
 * Takes the first badge that is not an OrderedBadge. Audio and video badges show a formatted
 * duration, gallery and live badges show their text, and no match or an empty list gives a default
 * ContentCardBadge().
 */
private fun List<Badge>.nonOrderedBadge(): ContentCardBadge {
    val promoBadge = filterNot { it is OrderedBadge }.firstOrNull()
    return when (promoBadge) {
        is AudioBadge -> ContentCardBadge(0, promoBadge.duration?.formatDuration())
        is GalleryBadge -> ContentCardBadge(0, promoBadge.text)
        is LiveBadge -> ContentCardBadge(0, promoBadge.text)
        is VideoBadge -> ContentCardBadge(0, promoBadge.duration?.formatDuration())
        is OrderedBadge -> ContentCardBadge()
        else -> ContentCardBadge()
    }
}

/**
 * Copies only the url and aspect ratio into the card model Image.
 */
private fun uk.co.quarator.rubik.content.Image.Source.toImage() = Image(url, aspectRatio)

/**
 * Only the first OrderedBadge counts and later ones are ignored; with none, the result is a
 * default ContentCardBadge().
 */
private fun List<Badge>.orderedBadge(): ContentCardBadge {
    val badge = filterIsInstance<OrderedBadge>().firstOrNull()
    return when {
        badge != null -> ContentCardBadge(0, badge.text)
        else -> ContentCardBadge()
    }
}

/**
 * Clicking the card emits an Action.CARD event with the card's own link, unlike linkIntent, which
 * uses the topic link.
 */
fun PromoCard.cardIntent(): PluginItemEvent.ItemClickEvent = PluginItemEvent.ItemClickEvent(
    Action.CARD,
    link
)

fun PromoCard.createBadge(): ContentCardBadge {
    return badges.nonOrderedBadge()
}

/**
 * Null when the card has no image or the image has no source.
 */
fun PromoCard.createImage(): Image? {
    return image?.source?.toImage()
}

fun PromoCard.createOrderedBadge(): ContentCardBadge {
    return badges.orderedBadge()
}

/**
 * Zero or negative durations give null, so no duration text is shown; for example 0L gives null,
 * while a positive value goes through formatElapsedTime.
 */
private fun Long.formatDuration(): String? = if (this > 0) this.formatElapsedTime() else null

fun PromoCard.lastUpdated(): LastUpdated {
    // The smart cast makes this call resolve to the more specific DatedPromoCard overload below
    // rather than recursing; undated cards get NoTimestamp.
    return if (this is DatedPromoCard) lastUpdated() else LastUpdated.NoTimestamp
}

/**
 * Null when the card has no topic or the topic has no link, so no topic-click event is offered.
 */
fun PromoCard.linkIntent(): PluginItemEvent.ItemClickEvent? =
    topic?.link?.let {
        PluginItemEvent.ItemClickEvent(
            Action.CARD_TOPIC,
            it
        )
    }

fun PromoCard.sizingMethod(): ImageSizingMethod {
    // Falls back to NoWidthMethod when there is no image or no source.
    return image?.source?.sizingMethod ?: NoWidthMethod
}

fun PromoCard.uniqueId(): String {
    // Cards that share a destination URI get the same id.
    return link.destination.uri
}

fun DatedPromoCard.lastUpdated(): LastUpdated {
    // A null updated value, or a dated card type not listed below, ends as NoTimestamp through the
    // trailing elvis.
    return updated?.toLong()?.let { updated ->
        when (this) {
            is LargePromoCard -> {
                // Large and video package cards use the long timestamp form, while the three small
                // card types use the short form.
                LastUpdated.LongTimestamp(updated, languageCode)
            }
            is VideoPackagePromoCard -> {
                LastUpdated.LongTimestamp(updated, languageCode)
            }
            is SmallCarouselPromoCard -> {
                LastUpdated.ShortTimestamp(updated, languageCode)
            }
            is SmallHorizontalPromoCard -> {
                LastUpdated.ShortTimestamp(updated, languageCode)
            }
            is SmallVerticalPromoCard -> {
                LastUpdated.ShortTimestamp(updated, languageCode)
            }
            else -> {
                null
            }
        }
    } ?: LastUpdated.NoTimestamp
}
