/*
 * Display data for one highlighted promo card: the title, the last-updated time, the click event,
 * an optional badge and the read state.
 */
package uk.co.quarator.chrysalis.contentcard.highlighted

import uk.co.quarator.rubik.plugin.cell.CellViewModel
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.rubiktime.LastUpdated

data class HighlightedPromoCardViewModel(
    val title: String,
    val lastUpdated: LastUpdated,
    val cardIntent: PluginItemEvent.ItemClickEvent?,
    val highlightedBadge: HighlightedBadge?,
    val isRead: Boolean,
) : CellViewModel()
