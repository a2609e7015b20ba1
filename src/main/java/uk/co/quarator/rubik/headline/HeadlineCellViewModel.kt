/*
 * Immutable data for one headline cell; the presenter hides the view for any null or empty text
 * field, and a null linkIntent leaves the row without a click listener.
 */
package uk.co.quarator.rubik.headline

import uk.co.quarator.rubik.plugin.cell.CellViewModel
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.rubiktime.LastUpdated

data class HeadlineCellViewModel(
    val title: String?,
    val authorImage: String?,
    val authorName: String?,
    val authorTitle: String?,
    val lastUpdated: LastUpdated,
    val link: String?,
    val linkIntent: PluginItemEvent.ItemClickEvent?
) : CellViewModel()
