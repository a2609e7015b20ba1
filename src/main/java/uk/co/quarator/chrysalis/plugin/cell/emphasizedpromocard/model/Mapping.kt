/*
 * Turns a content-layer EmphasisedPromoCard into the view model its card renders. The story fields
 * are copied across, the badge list is split into one top badge and one bottom badge, and the
 * content model's image sizing method is mapped onto the card's own sealed type. Both private
 * helpers only feed the view model built here.
 */
package uk.co.quarator.chrysalis.plugin.cell.emphasizedpromocard.model

import uk.co.quarator.chrysalis.content.promo.EmphasisedPromoCard
import uk.co.quarator.chrysalis.plugin.cell.contentcardchrysalis.R
import uk.co.quarator.rubik.common.formatAccessibleElapsedTime
import uk.co.quarator.rubik.common.formatElapsedTime
import uk.co.quarator.rubik.content.badge.AudioBadge
import uk.co.quarator.rubik.content.badge.Badge
import uk.co.quarator.rubik.content.badge.LiveBadge
import uk.co.quarator.rubik.content.badge.OrderedBadge
import uk.co.quarator.rubik.content.badge.VideoBadge
import uk.co.quarator.rubik.content.sizing.ExactWidthMethod
import uk.co.quarator.rubik.content.sizing.ImageSizingMethod
import uk.co.quarator.rubik.content.sizing.LegacyMethod
import uk.co.quarator.rubik.content.sizing.SpecificWidthsMethod
import uk.co.quarator.rubik.content.sizing.WidthMultipleOfMethod
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.rubiktime.LastUpdated
import uk.co.quarator.rubik.uiaction.Action

/**
 * The card for an emphasised promo: a live badge makes the story live (its time is not shown), a
 * ranked badge shows its place, and the first video or audio badge becomes the media badge.
 */
fun EmphasisedPromoCard.toEmphasisedPromoCardViewModel(): EmphasisedPromoCardViewModel {
    // Looked up first because a live badge both sets isLive and takes the top-badge slot ahead of
    // any ordered badge: for [OrderedBadge("2"), LiveBadge("LIVE")] the top badge is
    // LiveBadge("LIVE").
    val live = badges.filterIsInstance<LiveBadge>().firstOrNull()
    // A null updated gives NoTimestamp. A null image leaves image null and makes the sizing method
    // NoWidth. The click event is always built from link, so cardIntent is never null here.
    return EmphasisedPromoCardViewModel(
        title = text,
        lastUpdated = updated?.let { LastUpdated.ShortTimestamp(it, languageCode) } ?: LastUpdated.NoTimestamp,
        isRead = isRead,
        isLive = live != null,
        image = image?.let { Image(it.source.url) },
        imageSizingMethod = image?.source?.sizingMethod.toEmphasisedSizingMethod(),
        badges = EmphasisedBadges(
            topBadge = live?.let { EmphasizedTopBadge.LiveBadge(it.text) }
                ?: badges.filterIsInstance<OrderedBadge>().firstOrNull()?.let { EmphasizedTopBadge.OrderedBadge(it.text) },
            bottomBadge = badges.toBottomBadge(),
        ),
        cardIntent = PluginItemEvent.ItemClickEvent(Action.CARD, link),
    )
}

/**
 * List order decides, so [AudioBadge, VideoBadge] gives an Audio badge. A null duration leaves
 * both the shown text and the spoken duration null, while the icon is still set.
 */
private fun List<Badge>.toBottomBadge(): EmphasizedBottomBadge? =
    when (val badge = firstOrNull { it is VideoBadge || it is AudioBadge }) {
        is VideoBadge -> EmphasizedBottomBadge.Video(badge.duration?.let(::formatElapsedTime), R.drawable.ic_video_no_padding_white, badge.duration?.let(::formatAccessibleElapsedTime))
        is AudioBadge -> EmphasizedBottomBadge.Audio(badge.duration?.let(::formatElapsedTime), R.drawable.ic_audio_badge_white, badge.duration?.let(::formatAccessibleElapsedTime))
        else -> null
    }

/** A missing or unknown method leaves the url as it is. */
private fun ImageSizingMethod?.toEmphasisedSizingMethod(): EmphasisedImageSizingMethod = when (this) {
    is LegacyMethod -> EmphasisedImageSizingMethod.Legacy(expectsWidth, supportedWidths)
    is ExactWidthMethod -> EmphasisedImageSizingMethod.ExactWidth(widthToken)
    is WidthMultipleOfMethod -> EmphasisedImageSizingMethod.WidthMultipleOf(widthToken, multipleOf)
    is SpecificWidthsMethod -> EmphasisedImageSizingMethod.SpecificWidths(widthToken, widths)
    else -> EmphasisedImageSizingMethod.NoWidth
}
