/*
 * Maps a content-layer highlighted promo card into the view model that the card component renders.
 */
package uk.co.quarator.chrysalis.contentcard.highlighted

import uk.co.quarator.chrysalis.content.badge.BreakingBadge
import uk.co.quarator.chrysalis.content.promo.HighlightedPromoCard
import uk.co.quarator.rubik.content.badge.Badge
import uk.co.quarator.rubik.content.badge.LiveBadge
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.rubiktime.LastUpdated
import uk.co.quarator.rubik.uiaction.Action

/**
 * Only the first badge counts. For example, [LiveBadge, BreakingBadge] gives Live, while an empty
 * list, or a list whose first badge is another type, gives null.
 */
private fun List<Badge>.toHighlightedBadge(): HighlightedBadge? {
    return when (val badge = firstOrNull()) {
        is BreakingBadge -> Breaking(badge.text)
        is LiveBadge -> Live(badge.text)
        else -> null
    }
}

fun HighlightedPromoCard.toHighlightedPromoCellViewModel(): HighlightedPromoCardViewModel {
    return HighlightedPromoCardViewModel(
        title = text,
        lastUpdated = updated?.let {
            LastUpdated.ShortTimestamp(
                epochMillis = it.toLong(),
                languageCode = languageCode
            )
        } ?: LastUpdated.NoTimestamp,
        cardIntent = PluginItemEvent.ItemClickEvent(Action.CARD, link),
        highlightedBadge = badges.toHighlightedBadge(),
        isRead = isRead
    )
}
