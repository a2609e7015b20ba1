/*
 * Turns a MostReadPromoCard content item into the card's view model, taking the rank from its
 * badges and the timestamp from a nullable update time.
 */
package uk.co.quarator.chrysalis.plugin.cell.mostread.model

import uk.co.quarator.chrysalis.content.promo.MostReadPromoCard
import uk.co.quarator.chrysalis.plugin.cell.model.RankBadge
import uk.co.quarator.rubik.content.badge.Badge
import uk.co.quarator.rubik.content.badge.OrderedBadge
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.rubiktime.LastUpdated
import uk.co.quarator.rubik.uiaction.Action

fun MostReadPromoCard.toMostReadViewModel(): MostReadPromoCardViewModel =
    MostReadPromoCardViewModel(
        title = text,
        clickEvent = PluginItemEvent.ItemClickEvent(Action.CARD, link),
        rank = badges.toRankBadge()?.rank,
        lastUpdated = updated.toLastUpdated(languageCode),
        isRead = isRead,
    )

private fun Long?.toLastUpdated(languageCode: String) =
    if (this != null) LastUpdated.LongTimestamp(this, languageCode) else LastUpdated.NoTimestamp

/**
 * Only the first OrderedBadge counts. Text "3" gives RankBadge(3), while "3a" or no badge gives
 * null, and the card then hides its rank.
 */
private fun List<Badge>.toRankBadge() =
    filterIsInstance<OrderedBadge>()
        .firstOrNull()
        ?.text
        ?.toIntOrNull()
        ?.let(::RankBadge)
