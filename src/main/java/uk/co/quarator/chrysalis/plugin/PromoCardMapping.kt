package uk.co.quarator.chrysalis.plugin

import uk.co.quarator.chrysalis.content.promo.SmallHorizontalPromoCard
import uk.co.quarator.chrysalis.content.promo.EmphasisedPromoCard
import uk.co.quarator.chrysalis.content.promo.SquarePromoCard
import uk.co.quarator.chrysalis.plugin.cell.emphasizedpromocard.model.toEmphasisedPromoCardViewModel
import uk.co.quarator.chrysalis.contentcard.square.toSquarePromoCellViewModel
import uk.co.quarator.rubik.content.promo.PromoCard
import uk.co.quarator.chrysalis.plugin.cell.contentcardchrysalis.R
import uk.co.quarator.chrysalis.plugin.cell.model.Image
import uk.co.quarator.chrysalis.plugin.cell.model.ImageSizingMethod
import uk.co.quarator.chrysalis.plugin.cell.model.MediaBadge
import uk.co.quarator.chrysalis.plugin.cell.smallhorizontalpromocard.model.SmallHorizontalPromoCardViewModel
import uk.co.quarator.rubik.common.formatElapsedTime
import uk.co.quarator.rubik.content.badge.AudioBadge
import uk.co.quarator.rubik.content.badge.Badge
import uk.co.quarator.rubik.content.badge.LiveBadge
import uk.co.quarator.rubik.content.badge.VideoBadge
import uk.co.quarator.rubik.content.sizing.ExactWidthMethod
import uk.co.quarator.rubik.content.sizing.LegacyMethod
import uk.co.quarator.rubik.content.sizing.SpecificWidthsMethod
import uk.co.quarator.rubik.content.sizing.WidthMultipleOfMethod
import uk.co.quarator.rubik.plugin.cell.CellViewModel
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.rubiktime.CurrentTime
import uk.co.quarator.rubik.rubiktime.LastUpdated
import uk.co.quarator.rubik.uiaction.Action
import uk.co.quarator.rubik.content.sizing.ImageSizingMethod as ContentImageSizingMethod

/**
 * The card's view model. Its time stays a LastUpdated: the card turns it into "time ago" text when
 * it binds, against the clock it is given then, so the text is current whenever the row is shown;
 * currentTime is the mapping clock of the card plugins and is not needed for this card.
 */
@Suppress("UNUSED_PARAMETER")
fun SmallHorizontalPromoCard.toViewModel(currentTime: CurrentTime): CellViewModel =
    SmallHorizontalPromoCardViewModel(
        title = text,
        lastUpdated = updated?.let { LastUpdated.ShortTimestamp(it, languageCode) } ?: LastUpdated.NoTimestamp,
        image = image?.let { Image(it.source.url, it.source.aspectRatio, it.metadata?.altText) },
        imageSizingMethod = image?.source?.sizingMethod.toCardSizingMethod(),
        liveBadge = badges.filterIsInstance<LiveBadge>().firstOrNull(),
        mediaBadge = badges.toMediaBadge(),
        isRead = isRead,
        cardIntent = PluginItemEvent.ItemClickEvent(Action.CARD, link),
    )

/**
 * The first audio or video badge, with its duration as text; a badge without a duration shows no
 * text.
 */
private fun List<Badge>.toMediaBadge(): MediaBadge? =
    when (val badge = firstOrNull { it is AudioBadge || it is VideoBadge }) {
        is AudioBadge -> badge.duration?.let(::formatElapsedTime)
            .let { MediaBadge.AudioBadge(it, R.drawable.ic_audio_badge_white, it) }
        is VideoBadge -> badge.duration?.let(::formatElapsedTime)
            .let { MediaBadge.VideoBadge(it, R.drawable.ic_video_no_padding_white, it) }
        else -> null
    }

/** A missing or unknown method lets the renderer choose the width. */
private fun ContentImageSizingMethod?.toCardSizingMethod(): ImageSizingMethod = when (this) {
    is LegacyMethod -> ImageSizingMethod.Legacy(expectsWidth, supportedWidths)
    is ExactWidthMethod -> ImageSizingMethod.ExactWidth(widthToken)
    is WidthMultipleOfMethod -> ImageSizingMethod.WidthMultipleOf(widthToken, multipleOf)
    is SpecificWidthsMethod -> ImageSizingMethod.SpecificWidths(widthToken, widths)
    else -> ImageSizingMethod.NoWidth
}

/**
 * The card a promo is drawn as inside a carousel, by its kind; a promo without a card of its own
 * gives null and is left out of the carousel.
 */
fun PromoCard.toViewModel(currentTime: CurrentTime): CellViewModel? = when (this) {
    is SquarePromoCard -> toSquarePromoCellViewModel(currentTime)
    is EmphasisedPromoCard -> toEmphasisedPromoCardViewModel()
    is SmallHorizontalPromoCard -> toViewModel(currentTime)
    else -> null
}
