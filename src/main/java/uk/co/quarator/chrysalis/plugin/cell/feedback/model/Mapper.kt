/*
 * Builds the feedback row model: a click event with the CARD action and the content's link.
 */
package uk.co.quarator.chrysalis.plugin.cell.feedback.model

import uk.co.quarator.chrysalis.content.feedback.Feedback
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.uiaction.Action

internal fun Feedback.toViewModel() = FeedbackViewModel(PluginItemEvent.ItemClickEvent(Action.CARD, link))
