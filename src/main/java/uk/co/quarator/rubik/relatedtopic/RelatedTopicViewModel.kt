package uk.co.quarator.rubik.relatedtopic

import uk.co.quarator.rubik.plugin.cell.CellViewModel
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent

/**
 * View model used by [RelatedTopicComponent] to pass data into the view layer.
 * It's derived from the [uk.co.quarator.rubik.content.RelatedTopic]
 */
data class RelatedTopicViewModel(
    val title: String,
    val clickIntent: PluginItemEvent.ItemClickEvent?
) : CellViewModel()
