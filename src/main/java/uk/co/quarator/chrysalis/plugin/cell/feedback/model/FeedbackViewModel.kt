/*
 * Row model carrying only the click event; data-class equality compares that event.
 */
package uk.co.quarator.chrysalis.plugin.cell.feedback.model

import uk.co.quarator.rubik.plugin.util.Diffable
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent

internal data class FeedbackViewModel(val itemClickEvent: PluginItemEvent.ItemClickEvent) : Diffable
