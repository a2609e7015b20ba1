/*
 * Holds display-ready headline fields and, as a data class, compares by value across all seven.
 * link carries the topic text, and linkIntent the event sent on tap.
 */
package uk.co.quarator.rubik.plugin.cell.headline.presentation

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
        val linkIntent: PluginItemEvent.ItemClickEvent?) : CellViewModel()
