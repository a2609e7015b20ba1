/*
 * Holds what one topic button needs to draw itself. Each read of followClickEvent builds a new
 * FollowEvent, always tagged Action.FOLLOW and carrying followEventPayload, whatever buttonState
 * is.
 */
package uk.co.quarator.rubik.topicbutton

import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.TopicButtonState
import uk.co.quarator.rubik.plugin.cell.CellViewModel
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.uiaction.Action

data class TopicButtonCellViewModel(
    val topicId: String,
    val title: String,
    val buttonState: TopicButtonState,
    val followEventPayload: Content
) : CellViewModel() {

    internal val followClickEvent: PluginItemEvent.FollowEvent
        get() = PluginItemEvent.FollowEvent(Action.FOLLOW, followEventPayload)
}
