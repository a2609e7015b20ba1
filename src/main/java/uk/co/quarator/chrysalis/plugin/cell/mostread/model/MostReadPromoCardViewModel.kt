/*
 * Holds the display state for one card. A null rank hides the badge, and a null clickEvent leaves
 * the card with no click listener.
 */
package uk.co.quarator.chrysalis.plugin.cell.mostread.model

import uk.co.quarator.rubik.plugin.cell.CellViewModel
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.rubiktime.LastUpdated

data class MostReadPromoCardViewModel(
    val rank: Int?,
    val title: String,
    val lastUpdated: LastUpdated,
    val clickEvent: PluginItemEvent.ItemClickEvent?,
    val isRead: Boolean,
) : CellViewModel()
