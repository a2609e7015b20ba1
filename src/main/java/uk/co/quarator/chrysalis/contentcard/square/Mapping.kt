/*
 * Maps a SquarePromoCard to a SquarePromoCardViewModel. The timestamp, click intent, image, sizing
 * method, read state and badges are all derived from the card. Both badge kinds come from the same
 * badge list but follow different selection rules.
 */
package uk.co.quarator.chrysalis.contentcard.square

import timber.log.Timber
import uk.co.quarator.chrysalis.content.badge.BreakingBadge
import uk.co.quarator.chrysalis.content.promo.SquarePromoCard
import uk.co.quarator.chrysalis.plugin.cell.contentcardchrysalis.R
import uk.co.quarator.chrysalis.plugin.cell.model.MediaBadge
import uk.co.quarator.rubik.common.formatAccessibleElapsedTime
import uk.co.quarator.rubik.common.formatElapsedTime
import uk.co.quarator.rubik.content.badge.AudioBadge
import uk.co.quarator.rubik.content.badge.Badge
import uk.co.quarator.rubik.content.badge.LiveBadge
import uk.co.quarator.rubik.content.badge.OrderedBadge
import uk.co.quarator.rubik.content.badge.VideoBadge
import uk.co.quarator.rubik.content.sizing.NoWidthMethod
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.rubiktime.CurrentTime
import uk.co.quarator.rubik.rubiktime.LastUpdated
import uk.co.quarator.rubik.uiaction.Action

/**
 * Non-positive durations produce no text. For example, 0 gives null, while 90 gives
 * formatElapsedTime(90).
 */
private fun toElapsedTimeText(it: Long) = when (it > 0) {
    true -> formatElapsedTime(it)
    false -> null
}

/**
 * Only the first badge is checked. So [Live, Breaking] gives Live, [Video, Breaking] gives null,
 * and an empty list gives null.
 */
private fun List<Badge>.toAlertBadge(): AlertBadge? = when (val videoModel = this.firstOrNull()) {
    is BreakingBadge -> Breaking(text = videoModel.text)
    is LiveBadge -> Live(videoModel.text)
    else -> null
}

/**
 * Ordered and live badges are dropped before the first remaining badge is taken, so [Live, Audio]
 * gives an audio badge. For a zero duration, the visible text is null but the accessible text is
 * still formatted.
 */
fun List<Badge>.toMediaBadge(): MediaBadge? = when (val videoModel = this.filterNot { it is OrderedBadge || it is LiveBadge }.firstOrNull()) {
    is AudioBadge -> MediaBadge.AudioBadge(videoModel.duration?.let { toElapsedTimeText(it) }, R.drawable.ic_audio_badge_white, videoModel.duration?.let { formatAccessibleElapsedTime(it) })
    is VideoBadge -> MediaBadge.VideoBadge(videoModel.duration?.let { toElapsedTimeText(it) }, R.drawable.ic_video_no_padding_white, videoModel.duration?.let { formatAccessibleElapsedTime(it) })
    else -> {
        // An empty filtered list also lands here, with videoModel being null.
        Timber.d("Badge Model: $videoModel currently not supported by square promo card. Returning null")
        null
    }
}

fun SquarePromoCard.toSquarePromoCellViewModel(currentTime: CurrentTime): SquarePromoCardViewModel {
    // A missing updated value becomes NoTimestamp. Otherwise it becomes a timestamp tagged with
    // the card's language code.
    val timestamp = updated?.let { LastUpdated.LongTimestamp(it.toLong(), languageCode) } ?: LastUpdated.NoTimestamp
    return SquarePromoCardViewModel(
            title = text,
            timestamp = timestamp.toTimestamp(currentTime),
            cardIntent = PluginItemEvent.ItemClickEvent(Action.CARD, link),
            image = image?.source?.let { imageSource -> uk.co.quarator.chrysalis.plugin.cell.model.Image(imageSource.url, imageSource.aspectRatio, altText = image?.metadata?.altText) },
            imageSizingMethod = image?.source?.sizingMethod ?: NoWidthMethod,
            isRead = isRead,
            alertBadge = badges.toAlertBadge(),
            mediaBadge = badges.toMediaBadge()
    )
}
