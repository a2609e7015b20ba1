package uk.co.quarator.rubik.contentcard

import uk.co.quarator.rubik.common.formatElapsedTime
import uk.co.quarator.rubik.content.badge.AudioBadge
import uk.co.quarator.rubik.content.badge.Badge
import uk.co.quarator.rubik.content.badge.GalleryBadge
import uk.co.quarator.rubik.content.badge.LiveBadge
import uk.co.quarator.rubik.content.badge.OrderedBadge
import uk.co.quarator.rubik.content.badge.VideoBadge
import uk.co.quarator.rubik.content.link.Link
import uk.co.quarator.rubik.content.promo.DatedPromoCard
import uk.co.quarator.rubik.content.promo.LargePromoCard
import uk.co.quarator.rubik.content.promo.PromoCard
import uk.co.quarator.rubik.content.promo.VideoPackagePromoCard
import uk.co.quarator.rubik.content.sizing.ImageSizingMethod
import uk.co.quarator.rubik.content.sizing.NoWidthMethod
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.rubiktime.LastUpdated
import uk.co.quarator.rubik.uiaction.Action

/**
 * The first badge that is not an OrderedBadge is shown (visible, with its text or formatted
 * duration); with none the badge is hidden.
 */
fun PromoCard.createBadge(): ContentCardBadge = when (val badge = badges.firstOrNull { it !is OrderedBadge }) {
    is AudioBadge -> ContentCardBadge(0, badge.duration?.formatDuration())
    is VideoBadge -> ContentCardBadge(0, badge.duration?.formatDuration())
    is GalleryBadge -> ContentCardBadge(0, badge.text)
    is LiveBadge -> ContentCardBadge(0, badge.text)
    else -> ContentCardBadge()
}

/** The first OrderedBadge, shown with its text; with none the badge is hidden. */
fun PromoCard.createOrderedBadge(): ContentCardBadge =
    badges.filterIsInstance<OrderedBadge>().firstOrNull()?.let { ContentCardBadge(0, it.text) } ?: ContentCardBadge()

fun PromoCard.createImage(): Image? = StoryMapperUtil.createImage(image?.source)

fun PromoCard.cardIntent(): PluginItemEvent.ItemClickEvent = StoryMapperUtil.cardClickIntent(link)

/** A click on the card's topic link; null when the card has no topic link. */
fun PromoCard.linkIntent(): PluginItemEvent.ItemClickEvent? =
    topic?.link?.let { PluginItemEvent.ItemClickEvent(Action.CARD_TOPIC, it) }

/** Falls back to NoWidthMethod when the card has no image source. */
fun PromoCard.sizingMethod(): ImageSizingMethod = image?.source?.sizingMethod ?: NoWidthMethod

/** Cards whose links share a destination uri get the same id. */
fun PromoCard.uniqueId(): String = link.destination.uri

/**
 * Large and video package cards get the long form, other dated cards the short form; a card
 * without a date gets no timestamp.
 */
fun PromoCard.lastUpdated(): LastUpdated {
    val dated = this as? DatedPromoCard ?: return LastUpdated.NoTimestamp
    val updated = dated.updated ?: return LastUpdated.NoTimestamp
    return when (this) {
        is LargePromoCard, is VideoPackagePromoCard -> LastUpdated.LongTimestamp(updated, dated.languageCode)
        else -> LastUpdated.ShortTimestamp(updated, dated.languageCode)
    }
}

fun isAudioLayout(badges: List<Badge>): Boolean = badges.any { it is AudioBadge }

fun isVideoLayout(badges: List<Badge>): Boolean = badges.any { it is VideoBadge }

fun isGalleryLayout(badges: List<Badge>): Boolean = badges.any { it is GalleryBadge }

/** A zero or negative duration (milliseconds) gives no text. */
private fun Long.formatDuration(): String? = if (this > 0) this.formatElapsedTime() else null

/**
 * The card mappings for callers that hold the link and the image rather than a PromoCard.
 */
object StoryMapperUtil {

    fun cardClickIntent(link: Link): PluginItemEvent.ItemClickEvent = PluginItemEvent.ItemClickEvent(Action.CARD, link)

    fun createImage(image: uk.co.quarator.rubik.content.Image.Source?): Image? = image?.let { Image(it.url, it.aspectRatio) }
}
